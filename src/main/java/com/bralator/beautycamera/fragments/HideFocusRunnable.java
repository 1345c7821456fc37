/*
 * Posted 300 ms after a tap-to-focus to fade out the focus indicator. It is skipped when no camera
 * is open or the camera faces front, since the indicator is never shown there.
 */
package com.bralator.beautycamera.fragments;

import android.view.View;

/**
 * Hide focus task
 */
final class HideFocusRunnable implements Runnable {
    final CameraPreviewFragment fragment;

    HideFocusRunnable(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if ((this.fragment.cameraController != null) &&
                (!this.fragment.cameraController.isFrontFacing())) {
            this.fragment.autoFocusView.setVisibility(View.GONE);
            this.fragment.autoFocusView.startAnimation(this.fragment.focusOutAnimation);
        }
    }
}
