/*
 * Repeating zoom-in step. While zoomRepeating is true, each run raises zoomLevel by 1 up to the
 * controller's maximum, updates the seek bar and the camera, and reposts itself every 100 ms. The
 * 3 s hide of the zoom controls is pushed back on each step, and the loop stops once zoomRepeating
 * is false.
 */
package com.bralator.beautycamera.fragments;

/**
 * Zoom in repeater
 */
final class ZoomInRepeater implements Runnable {
    final CameraPreviewFragment fragment;

    ZoomInRepeater(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.zoomRepeating) {
            if (this.fragment.cameraController != null) {
                this.fragment.handler.removeCallbacks(this.fragment.hideZoomTask);
                /* If amount of zoom steps can be taken */
                if (this.fragment.zoomLevel < this.fragment.cameraController.getMaxZoom()) {
                    this.fragment.zoomLevel = (1 + this.fragment.zoomLevel);
                    this.fragment.zoomSeekBar.setProgress(this.fragment.zoomLevel);
                    this.fragment.cameraController.setZoom(this.fragment.zoomLevel);
                }
                this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
            }
            /* Simulate zoom in */
            this.fragment.handler.removeCallbacks(this.fragment.zoomInTask);
            this.fragment.handler.postDelayed(this.fragment.zoomInTask, 100L);
        }
    }
}
