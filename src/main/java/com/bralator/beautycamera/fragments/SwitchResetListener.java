/*
 * Called by GPUImage when a preview is ready. It clears switchingCamera so the switch button works
 * again and re-enables shooting 1 s later, completing a camera switch.
 */
package com.bralator.beautycamera.fragments;

import jp.co.cyberagent.android.gpuimage.OnPreviewReadyListener;

/**
 * Reset switching flag
 */
final class SwitchResetListener implements OnPreviewReadyListener {
    final CameraPreviewFragment fragment;

    SwitchResetListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreviewReady() {
        this.fragment.switchingCamera = false;
        /* Enable shooting after a delay */
        this.fragment.handler.postDelayed(this.fragment.enableShotTask, 1000);
    }
}
