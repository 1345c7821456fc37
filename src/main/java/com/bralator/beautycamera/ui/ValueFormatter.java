/*
 * Turns an int value into the text shown for it.
 */
package com.bralator.beautycamera.ui;

public interface ValueFormatter {
    String format(int value);
}
