/*
 * Callbacks from MenuLayout, one per menu button, sent after that button's panel is shown.
 */
package com.bralator.beautycamera.ui;

public interface MenuListener {
void onSmoothClick();
void onFilterClick();
void onColorClick();
void onRotateClick();
}
