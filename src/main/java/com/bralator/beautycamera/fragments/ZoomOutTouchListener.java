/*
 * Zoom-out counterpart of ZoomInTouchListener: it passes zoomOutTask to the same onZoomTouch, so
 * both buttons share the press, release and timing rules.
 */
package com.bralator.beautycamera.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom out button touch listener
 */
final class ZoomOutTouchListener implements View.OnTouchListener {
    final CameraPreviewFragment fragment;

    ZoomOutTouchListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ZoomInTouchListener.onZoomTouch(this.fragment, this.fragment.zoomOutTask, event);
    }
}
