package com.bralator.beautycamera.camera;

/**
 * Capture result, called on the main thread
 */
public interface CameraCallback {
    void onPhotoSaved(String path);

    /**
     * Capture failed: empty picture data or a file write error.
     */
    void onCameraError();
}
