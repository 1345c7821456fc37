/*
 * Drives one opened camera whose frames GPUImage renders. startPreview picks the largest 4:3
 * preview size that fits the view and the largest 4:3 picture size, sets auto focus, a default
 * focus area and rotation, then hands the camera to GPUImage. takePicture saves the JPEG as
 * capture.jpg and reports the path or an error through the callback. focusAt and takePicture set
 * flags that their callbacks clear, and isBusy reads them. Call setFocusCenter before
 * startPreview, which records the view size focusAreaAt needs; set the callback before any
 * capture, and call release last.
 */
package com.bralator.beautycamera.camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.bralator.util.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Camera controller over android.hardware.Camera
 */
public class CameraController implements Camera.AutoFocusCallback, Camera.PictureCallback {
    private final Activity activity;
    private final GPUImage gpuImage;
    private final Camera camera;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * onPictureTaken dereferences this without a check, so it must be set before takePicture.
     */
    private CameraCallback callback;
    /**
     * Preview centre on screen, the default focus point
     */
    private int focusX;
    private int focusY;
    /**
     * Preview view size on screen
     */
    private int viewWidth;
    private int viewHeight;
    private boolean focusing;
    private boolean capturing;

    /* FitMode.FitToParent is the only mode: startPreview fits the given size */
    public CameraController(Activity activity, int cameraId, FitMode fitMode, GPUImage gpuImage) {
        this.activity = activity;
        this.gpuImage = gpuImage;
        // Camera.open throws a RuntimeException when the camera is in use or missing.
        Camera.getCameraInfo(cameraId, this.cameraInfo);
        this.camera = Camera.open(cameraId);
    }

    public void setFocusCenter(int x, int y) {
        this.focusX = x;
        this.focusY = y;
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Largest 4:3 size within maxWidth x maxHeight, null if none
     */
    private static Camera.Size largest43(List<Camera.Size> sizes, int maxWidth, int maxHeight) {
        Camera.Size result = null;
        for (Camera.Size size : sizes) {
            // Tests 4:3 by cross-multiplying: 1280x960 passes (3840 = 3840) and 1920x1080 fails;
            // the widest passing size wins.
            if (size.width * 3 == size.height * 4
                    && size.width <= maxWidth && size.height <= maxHeight
                    && (result == null || size.width > result.width))
                result = size;
        }
        return result;
    }

    /**
     * Configure the camera for a width x height (portrait) view and start the preview
     */
    public Camera.Size startPreview(GLSurfaceView surfaceView, int width, int height) {
        // Stored for focusAreaAt, which scales sensor units to this size.
        this.viewWidth = width;
        this.viewHeight = height;
        Camera.Parameters params = this.camera.getParameters();
        /* Sizes are landscape */
        Camera.Size previewSize = largest43(params.getSupportedPreviewSizes(),
                Math.max(width, height), Math.min(width, height));
        if (previewSize != null)
            params.setPreviewSize(previewSize.width, previewSize.height);
        Camera.Size pictureSize = largest43(params.getSupportedPictureSizes(),
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (pictureSize != null)
            params.setPictureSize(pictureSize.width, pictureSize.height);
        params.setPictureFormat(ImageFormat.JPEG);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Zero means the camera takes no focus areas, so none are set.
        if (params.getMaxNumFocusAreas() > 0)
            params.setFocusAreas(focusAreaAt(this.focusX, this.focusY));
        /* Portrait; the photo is rotated by EXIF later */
        params.setRotation(this.cameraInfo.orientation);
        this.camera.setParameters(params);
        // The front-facing flag asks GPUImage to mirror the preview horizontally.
        this.gpuImage.setUpCamera(this.camera, this.cameraInfo.orientation, isFrontFacing(), false);
        // Read back from the camera, so the caller gets the size actually in effect.
        return this.camera.getParameters().getPreviewSize();
    }

    /**
     * Focus area around a screen point, in sensor coordinates (-1000..1000)
     */
    private List<Camera.Area> focusAreaAt(float x, float y) {
        // Maps sensor space (-1000..1000) to the screen: rotate, scale 2000 units to the view,
        // then move the origin to the focus centre; the inverse takes a screen point back. For
        // example, with orientation 0, a 1000x2000 view and centre (500,1000), the point
        // (750,1000) becomes (500,0).
        Matrix matrix = new Matrix();
        matrix.setRotate(this.cameraInfo.orientation);
        matrix.postScale(this.viewWidth / 2000f, this.viewHeight / 2000f);
        matrix.postTranslate(this.focusX, this.focusY);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Clamped to ±900 so the ±100 square stays inside ±1000.
        int cx = Math.max(-900, Math.min(900, Math.round(point[0])));
        int cy = Math.max(-900, Math.min(900, Math.round(point[1])));
        return Collections.singletonList(new Camera.Area(new Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000));
    }

    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    public boolean hasFlashUnit() {
        return this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean supportsFlashModes() {
        List<String> modes = this.camera.getParameters().getSupportedFlashModes();
        // Both ON and OFF must be listed, and a null list means the camera offers no flash modes.
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON)
                && modes.contains(Camera.Parameters.FLASH_MODE_OFF);
    }

    public boolean isFrontFacing() {
        return this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isZoomSupported() {
        return this.camera.getParameters().isZoomSupported();
    }

    public int getMaxZoom() {
        return this.camera.getParameters().getMaxZoom();
    }

    public int getZoom() {
        return this.camera.getParameters().getZoom();
    }

    public void setZoom(int zoom) {
        Camera.Parameters params = this.camera.getParameters();
        // Clamped to 0..max, e.g. 45 with a max of 30 gives 30, and -3 gives 0.
        params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
        this.camera.setParameters(params);
    }

    public boolean setFlashMode(FlashMode flashMode) {
        String value;
        switch (flashMode) {
            case ON:
                value = Camera.Parameters.FLASH_MODE_ON;
                break;
            case AUTO:
                value = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            // OFF falls here.
            default:
                value = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        try {
            Camera.Parameters params = this.camera.getParameters();
            params.setFlashMode(value);
            this.camera.setParameters(params);
            return true;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void takePicture() {
        // Set before the call so that isBusy stays true until onPictureTaken.
        this.capturing = true;
        this.camera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Cleared before any return, so a failed capture does not leave the controller busy.
        this.capturing = false;
        if (data == null || data.length == 0) {
            this.callback.onCameraError();
            return;
        }
        // The same file name is written each time, replacing the previous capture.
        File file = new File(StorageHelper.getStorageDir(this.activity), "capture.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            this.callback.onCameraError();
            return;
        }
        this.callback.onPhotoSaved(file.getAbsolutePath());
    }

    public void cancelAutoFocus() {
        this.camera.cancelAutoFocus();
        this.focusing = false;
    }

    /**
     * Focus at a screen point
     */
    public void focusAt(float x, float y) {
        Camera.Parameters params = this.camera.getParameters();
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(focusAreaAt(x, y));
            this.camera.setParameters(params);
        }
        this.focusing = true;
        // onAutoFocus clears the flag whether focusing succeeded or not.
        this.camera.autoFocus(this);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.focusing = false;
    }

    public boolean isBusy() {
        return this.focusing || this.capturing;
    }

    public void release() {
        // The camera object cannot be used after release.
        this.camera.stopPreview();
        this.camera.release();
    }
}
