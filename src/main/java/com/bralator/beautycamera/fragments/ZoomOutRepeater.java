/*
 * Repeating zoom-out step. While zoomRepeating is true, each run lowers zoomLevel by 1 down to 0,
 * updates the seek bar and the camera, pushes back the 3 s hide of the zoom controls and reposts
 * itself every 100 ms. With no camera open, it keeps repeating without changing the zoom.
 */
package com.bralator.beautycamera.fragments;

/**
 * Zoom out repeater
 */
final class ZoomOutRepeater implements Runnable {
    final CameraPreviewFragment fragment;

    ZoomOutRepeater(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.zoomRepeating) {
            if (this.fragment.cameraController != null) {
                this.fragment.handler.removeCallbacks(this.fragment.hideZoomTask);
                /* If amount of zoom steps can be taken */
                if (this.fragment.zoomLevel > 0) {
                    this.fragment.zoomLevel = (-1 + this.fragment.zoomLevel);
                    this.fragment.zoomSeekBar.setProgress(this.fragment.zoomLevel);
                    this.fragment.cameraController.setZoom(this.fragment.zoomLevel);
                }
                this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
            }
            /* Simulate zoom out */
            this.fragment.handler.removeCallbacks(this.fragment.zoomOutTask);
            this.fragment.handler.postDelayed(this.fragment.zoomOutTask, 100L);
        }
    }
}
