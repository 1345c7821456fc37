/*
 * Drives camera zoom from the seek bar and keeps shooting disabled while the bar is dragged.
 * Touching the bar cancels the pending hide and enable tasks; releasing it schedules hiding after
 * 3 s and shooting after 1 s.
 */
package com.bralator.beautycamera.fragments;

import android.widget.SeekBar;

import com.bralator.analytics.AnalyticsTracker;

/**
 * Zoom seekbar listener
 */
final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CameraPreviewFragment fragment;

    ZoomSeekBarListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from the pinch handler and the repeaters arrive with fromUser false
        // and are ignored here, so setZoom is not repeated.
        if (fromUser) {
            AnalyticsTracker.trackEvent(this.fragment.activity, "CameraPreview",
                    "ZoomSeekBar", "");
            this.fragment.zoomLevel = progress;
            if (this.fragment.cameraController != null)
                this.fragment.cameraController.setZoom(this.fragment.zoomLevel);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.handler.removeCallbacks(this.fragment.hideZoomTask);
        this.fragment.handler.removeCallbacks(this.fragment.enableShotTask);
        // Blocks shooting while the thumb is held; it is restored by the enableShotTask posted on
        // release.
        this.fragment.readyToShoot = false;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
        /* Enable shooting after a delay */
        this.fragment.handler.postDelayed(this.fragment.enableShotTask, 1000);
    }
}
