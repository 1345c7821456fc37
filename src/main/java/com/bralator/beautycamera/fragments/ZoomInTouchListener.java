/*
 * Routes zoom-in touches to onZoomTouch, which the zoom-out listener shares. A press blocks
 * shooting, cancels pending hide and enable tasks and posts the zoom task on the fragment handler;
 * a release or cancel removes that task, hides the bar after 3 s and allows shooting again after 1
 * s.
 */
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
        return onZoomTouch(this.fragment, this.fragment.zoomInTask, event);
    }

    /**
     * Held zoom button: repeat the zoom task while pressed, then hide the zoom bar and re-enable shooting
     */
    static boolean onZoomTouch(CameraPreviewFragment fragment, Runnable zoomTask, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.readyToShoot = false;
                fragment.zoomRepeating = true;
                // Cancelling the pending tasks first keeps a quick second press from hiding the
                // bar or enabling shooting while zooming.
                fragment.handler.removeCallbacks(fragment.hideZoomTask);
                fragment.handler.removeCallbacks(fragment.enableShotTask);
                fragment.handler.post(zoomTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.zoomRepeating = false;
                // Removing zoomTask drops any pass of it still queued on the handler.
                fragment.handler.removeCallbacks(zoomTask);
                fragment.handler.postDelayed(fragment.hideZoomTask, 3000L);
                /* Enable shooting after a delay */
                fragment.handler.postDelayed(fragment.enableShotTask, 1000);
                break;
        }
        // Always consumes the event, so the view keeps receiving the UP or CANCEL for this press.
        return true;
    }
}
