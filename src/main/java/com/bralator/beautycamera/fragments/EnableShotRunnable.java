/*
 * Delayed task that sets readyToShoot so that takePicture accepts shots again after a start,
 * switch, touch or zoom.
 */
package com.bralator.beautycamera.fragments;

/**
 * Enable shooting task
 */
final class EnableShotRunnable implements Runnable {
    final CameraPreviewFragment fragment;

    EnableShotRunnable(CameraPreviewFragment cameraPreviewFragment) {
        this.fragment = cameraPreviewFragment;
    }

    @Override
    public final void run() {
        this.fragment.readyToShoot = true;
    }
}
