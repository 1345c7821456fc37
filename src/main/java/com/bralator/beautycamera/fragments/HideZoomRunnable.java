/*
 * Delayed task that hides the zoom controls with the shared fade-out animation; touch, repeater
 * and seek bar code post it 3 s after zoom activity.
 */
package com.bralator.beautycamera.fragments;

import android.view.View;

/**
 * Hide zoom task
 */
final class HideZoomRunnable implements Runnable {
    final CameraPreviewFragment fragment;

    HideZoomRunnable(CameraPreviewFragment cameraPreviewFragment) {
        this.fragment = cameraPreviewFragment;
    }

    @Override
    public final void run() {
        this.fragment.zoomLayout.setVisibility(View.GONE);
        this.fragment.zoomLayout.startAnimation(this.fragment.focusOutAnimation);
    }
}
