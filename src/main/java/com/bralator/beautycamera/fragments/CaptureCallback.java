/*
 * Receives camera results for CameraPreviewFragment. A saved photo's path and the facing used are
 * stored in AppState for the photo preview, capturing is cleared and the listener is told. A
 * camera error restarts the camera and clears capturing.
 */
package com.bralator.beautycamera.fragments;

import com.bralator.beautycamera.camera.CameraCallback;
import com.bralator.beautycamera.data.AppState;

/**
 * Capture callback
 */
final class CaptureCallback implements CameraCallback {
    final CameraPreviewFragment fragment;

    CaptureCallback(CameraPreviewFragment cameraPreviewFragment) {
        this.fragment = cameraPreviewFragment;
    }

    @Override
    public final void onPhotoSaved(String path) {
        AppState.photoPath = path;
        AppState.cameraFacing = this.fragment.cameraFacing;
        this.fragment.capturing = false;
        if (this.fragment.callback != null)
            this.fragment.callback.onCaptured();
    }

    @Override
    public final void onCameraError() {
        this.fragment.stopCamera();
        this.fragment.startCamera();
        this.fragment.capturing = false;
    }
}
