/*
 * Callbacks for rotating left or right and flipping horizontally or vertically.
 */
package com.bralator.beautycamera.ui;

public interface RotationSetListener {
void onRotateLeft();
void onRotateRight();
void onFlipHorizontal();
void onFlipVertical();
}
