package com.bralator.beautycamera.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom in button touch listener
 */
final class ZoomInTouchListener implements View.OnTouchListener {
    final CameraPreviewFragment fragment;

    ZoomInTouchListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.fragment.readyToShoot = false;
                this.fragment.zoomRepeating = true;
                this.fragment.handler.removeCallbacks(this.fragment.hideZoomTask);
                this.fragment.handler.post(this.fragment.zoomInTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.fragment.zoomRepeating = false;
                this.fragment.handler.removeCallbacks(this.fragment.zoomInTask);
                this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
                /* Enable shooting after a delay */
                this.fragment.handler.postDelayed(this.fragment.enableShotTask, 1000);
                break;
        }
        return true;
    }
}
