/*
 * Finds a camera id for a facing by scanning the cameras in id order and returning the first whose
 * CameraInfo matches. With no match, e.g. FRONT_CAMERA asked on a device with only a back camera,
 * it returns 0, the first camera.
 */
package com.bralator.beautycamera.camera;

import android.hardware.Camera;

/**
 * Camera facing
 */
public enum CameraFacing {
    FRONT_CAMERA, BACK_CAMERA;

    /**
     * Id of the first camera with this facing, else 0
     */
    public int getCameraId() {
        int facing = this == FRONT_CAMERA ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing)
                return id;
        }
        return 0;
    }
}
