/*
 * Turns touches on the preview into camera actions. A second finger starts a pinch that scales
 * zoom from the level read at pinch start. Lifting the last finger after a plain tap focuses at
 * that point on rear cameras and shows the zoom controls. ACTION_DOWN blocks shooting, and most
 * releases post enableShotTask 2 s later. mode is 1 during a pinch so that its release does not
 * also focus. State is shared through the fragment's package-private fields and its handler.
 */
package com.bralator.beautycamera.fragments;

import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Preview touch listener
 */
final class PreviewTouchListener implements View.OnTouchListener {
    final CameraPreviewFragment fragment;

    /**
     * Finger distance at pinch start; the 1.0 default only stands until the first two-finger
     * touch.
     */
    private float startDistance;
    /**
     * 0 for a single touch, 1 once a second finger is down; reset on ACTION_DOWN or on a rejected
     * release.
     */
    private int mode;
    /**
     * Camera zoom read when the pinch began; the pinch scale is applied to this base.
     */
    private int oldZoom;

    PreviewTouchListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
        this.startDistance = 1.0F;
        this.mode = 0;
        this.oldZoom = 0;
    }

    /**
     * Euclidean distance between pointers 0 and 1, so callers need at least two pointers; for
     * example, offsets of 3 and 4 give 5.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // Before a new gesture, a pending auto-focus on a rear camera is cancelled.
                if ((this.fragment.cameraController != null) && (!this.fragment.cameraController.isFrontFacing()) &&
                        (this.fragment.cameraController != null))
                    this.fragment.cameraController.cancelAutoFocus();
                // Every gesture starts by blocking shooting until enableShotTask runs again.
                this.fragment.readyToShoot = false;
                this.mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.fragment.cameraController != null) {
                    this.startDistance = distance(event);
                    this.mode = 1;
                    this.oldZoom = this.fragment.cameraController.getZoom();
                    if (this.fragment.cameraController.isZoomSupported()) {
                        this.fragment.zoomLayout.setVisibility(View.VISIBLE);
                        this.fragment.zoomLayout.startAnimation(this.fragment.focusInAnimation);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((this.fragment.cameraController != null) && (this.mode == 1) &&
                        (this.fragment.cameraController.isZoomSupported()) &&
                        (event.getPointerCount() >= 2)) {
                    // Example: getMaxZoom 30 gives step 3.0. Spreading to scale 1.5 from oldZoom
                    // 10 gives 0.5*3+10 = 11.5, cast to 11. Pinching to scale 0.5 gives 10-3/0.5+3
                    // = 7. Both formulas return oldZoom at scale 1.
                    float scale = distance(event) / this.startDistance;
                    float step = this.fragment.cameraController.getMaxZoom() / 10.0F;
                    int zoom;
                    if (scale >= 1.0F)
                        zoom = (int) ((scale - 1.0F) * step + this.oldZoom);
                    else
                        zoom = (int) (this.oldZoom - step / scale + step);
                    this.fragment.cameraController.setZoom(zoom);
                    // The level read back from the controller, not the computed one, goes to
                    // zoomLevel and the seek bar.
                    this.fragment.zoomLevel = this.fragment.cameraController.getZoom();
                    this.fragment.zoomSeekBar.setProgress(this.fragment.zoomLevel);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.fragment.cameraController != null) {
                    /* Ignore too often touches */
                    long permittedTime = 2000L;
                    // Releases within 2000 ms of the last handled tap return here, which also
                    // skips the enableShotTask post below; lastTouchTime only changes at the end
                    // of a handled tap.
                    if (System.currentTimeMillis() - this.fragment.lastTouchTime <= permittedTime)
                        return true;
                    /* Busy, capturing or in zooming state */
                    if (this.fragment.cameraController.isBusy() || this.fragment.capturing || mode == 1) {
                        this.mode = 0;
                        return false;
                    }
                    /* Auto focus */
                    if (!this.fragment.cameraController.isFrontFacing()) {
                        /* Show autofocus image */
                        this.fragment.autoFocusView.setVisibility(View.VISIBLE);
                        this.fragment.autoFocusView.startAnimation(this.fragment.focusInAnimation);
                        float x = event.getX();
                        float y = event.getY();
                        // x and y are in the coordinates of cameraLayout, the view this listener
                        // is attached to.
                        this.fragment.cameraController.focusAt(x, y);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.autoFocusView.getLayoutParams();
                        int width = this.fragment.autoFocusView.getWidth();
                        int height = this.fragment.autoFocusView.getHeight();
                        // Centres the indicator on the tap: a 100 px wide indicator at x=400 gets
                        // leftMargin 350. getWidth and getHeight are 0 if the view has never been
                        // laid out.
                        layoutParams.leftMargin = ((int) (x - width / 2));
                        layoutParams.topMargin = ((int) (y - height / 2));
                        this.fragment.autoFocusView.setLayoutParams(layoutParams);
                        this.fragment.handler.postDelayed(this.fragment.hideFocusTask, 300L);
                    }
                    /* Zoom */
                    if (this.fragment.cameraController.isZoomSupported()) {
                        this.fragment.zoomLayout.setVisibility(View.VISIBLE);
                        this.fragment.zoomLayout.startAnimation(this.fragment.focusInAnimation);
                        // After a tap, the zoom controls stay visible for 3 s.
                        this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
                    }
                    this.fragment.lastTouchTime = System.currentTimeMillis();
                }
                /* Enable shoot */
                this.fragment.handler.postDelayed(this.fragment.enableShotTask, 2000);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                /* Hide zoom */
                if (this.fragment.cameraController != null) {
                    if (this.fragment.cameraController.isZoomSupported()) {
                        // Lifting a second finger schedules hiding the zoom controls; mode stays
                        // 1, so the final release will not focus.
                        this.fragment.handler.postDelayed(this.fragment.hideZoomTask, 3000L);
                    }
                }
            /* Enable shooting */
                this.fragment.handler.postDelayed(this.fragment.enableShotTask, 2000);
                break;
        }
        return true;
    }
}
