/*
 * Callbacks a rotation control fires for flip, reset and left or right rotation.
 */
package com.bralator.beautycamera.ui;

public interface RotationSetCallback {

    public abstract void onFlip();

    public abstract void onReset();

    public abstract void onRotateLeft();

    public abstract void onRotateRight();
}
