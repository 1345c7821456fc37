package com.bralator.beautycamera.fragments;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bralator.analytics.AnalyticsTracker;
import com.bralator.beautycamera.R;
import com.bralator.beautycamera.camera.CameraController;
import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.camera.FitMode;
import com.bralator.beautycamera.camera.FlashMode;
import com.bralator.util.DisplayUtil;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.CameraPreviewFilter;

/**
 * Camera preview
 */
public class CameraPreviewFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Camera controller
     */
    CameraController cameraController;

    /**
     * Preview RelativeLayout
     */
    private RelativeLayout cameraLayout;
    /**
     * Zoom layout
     */
    RelativeLayout zoomLayout;
    /**
     * Zoom Out button
     */
    private ImageView zoomOutButton;
    /**
     * Zoom In button
     */
    private ImageView zoomInButton;
    /**
     * Zoom SeekBar
     */
    SeekBar zoomSeekBar;
    /**
     * Zoom repeater enabled
     */
    boolean zoomRepeating;

    /**
     * Preview menu
     */
    private LinearLayout menuLayout;
    /**
     * Shot layout
     */
    private RelativeLayout shotLayout;
    /**
     * Flash button
     */
    private ImageView flashButton;
    /**
     * Change camera button
     */
    private ImageView changeCameraButton;

    /**
     * Preview surfaceView
     */
    private GLSurfaceView surfaceView;
    /**
     * Preview surfaceHolder
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Preview size
     */
    private Camera.Size previewSize;
    /**
     * Preview screen height
     */
    private int previewHeight;
    /**
     * Screen width
     */
    private int screenWidth;
    /**
     * Vertical center of the preview from top
     */
    private int topOffset;
    /**
     * GPUimage
     */
    private GPUImage gpuImage;

    /**
     * Currently used flash mode
     */
    private FlashMode flashMode;
    /**
     * Auto focus UI
     */
    ImageView autoFocusView;
    /**
     * Zoom level
     */
    int zoomLevel;
    /**
     * Focus in animation
     */
    Animation focusInAnimation;
    /**
     * Focus out animation
     */
    Animation focusOutAnimation;

    /**
     * Ready to capture
     */
    boolean readyToShoot;

    /**
     * Active camera facing
     */
    CameraFacing cameraFacing = CameraFacing.FRONT_CAMERA;
    /**
     * Capturing
     */
    boolean capturing;
    /**
     * Switching camera
     */
    boolean switchingCamera;
    /**
     * Handler to run delayed actions
     */
    Handler handler = new FragmentHandler(this);

    /**
     * This may stay null; CaptureCallback checks it before calling onCaptured.
     */
    CaptureListener callback;
    /**
     * Hide UI task
     */
    Runnable hideFocusTask = new HideFocusRunnable(this);
    /**
     * Each task is created once, so removeCallbacks and postDelayed always refer to the same
     * instance.
     */
    Runnable hideZoomTask = new HideZoomRunnable(this);
    Runnable enableShotTask = new EnableShotRunnable(this);
    Runnable zoomInTask = new ZoomInRepeater(this);
    Runnable zoomOutTask = new ZoomOutRepeater(this);

    /**
     * Last touch time
     */
    long lastTouchTime;

    @Override
    protected final int getLayoutId() {
        return R.layout.camera_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flash starts OFF for each new fragment instance, and startCamera reapplies it to every
        // new controller.
        flashMode = FlashMode.OFF;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (activity == null)
            activity = getActivity();

        /* Exit on error */
        if (hasError) {
            // hasError means onCreateView returned null, so getView() below would be null.
            getActivity().finish();
            return;
        }

        /* Find camera_layout */
        cameraLayout = (RelativeLayout) getView().findViewById(R.id.camera_layout);
        /* Add camera touch listener */
        cameraLayout.setOnTouchListener(new PreviewTouchListener(this));

        /* Find zoom layout */
        zoomLayout = (RelativeLayout) getView().findViewById(R.id.zoom_layout);
        /* Find zoom out button */
        zoomOutButton = (ImageView) getView().findViewById(R.id.zoom_out);
        /* Set listener */
        zoomOutButton.setOnTouchListener(new ZoomOutTouchListener(this));
        /* Find zoom in button */
        zoomInButton = (ImageView) getView().findViewById(R.id.zoom_in);
        /* Set listener */
        zoomInButton.setOnTouchListener(new ZoomInTouchListener(this));
        /* Find zoom seek bar */
        zoomSeekBar = (SeekBar) getView().findViewById(R.id.zoom_seekbar);

        /* Find menu layout */
        menuLayout = (LinearLayout) getView().findViewById(R.id.menu_layout);
        /* Find flash button */
        flashButton = (ImageView) getView().findViewById(R.id.flash);
        /* Set flash button listener */
        flashButton.setOnClickListener(this);

        /* Find auto focus image view */
        autoFocusView = (ImageView) getView().findViewById(R.id.auto_focus);


         /* Find change camera button */
        changeCameraButton = (ImageView) getView().findViewById(R.id.change_camera);
        /* Set change camera button listener */
        changeCameraButton.setOnClickListener(this);


         /* Find shot layout */
        shotLayout = (RelativeLayout) getView().findViewById(R.id.shot_layout);
        /* Set shot layout listener */
        shotLayout.setOnClickListener(this);

        /* Find surface view */
        surfaceView = (GLSurfaceView) getView().findViewById(R.id.camera_surfaceView);
        /* Get surface view holder */
        surfaceHolder = surfaceView.getHolder();


        /* 4:3 sizes */
        screenWidth = DisplayUtil.getScreenWidth(activity);
        // The preview is 4:3 in portrait, e.g. width 1080 gives previewHeight 1440.
        previewHeight = screenWidth * 4 / 3;

        // The bottom menu is clamped to the range 80 to 100 dp. Example at density 3 with a 1920
        // px screen and a 1440 px preview: 480 px exceeds 300 px (100 dp), so the menu becomes 300
        // and topOffset = 1920 - 300 - 720 = 900.
        int menuHeight = DisplayUtil.getScreenHeight(activity)
                - previewHeight;
        /* Over 100 dip */
        if (menuHeight > DisplayUtil.dpToPx(activity, 100f)) {
            menuHeight = DisplayUtil.dpToPx(activity, 100f);
            /* Top offset */
            topOffset = DisplayUtil.getScreenHeight(activity)
                    - menuHeight - previewHeight / 2;
        } else {
            // Here the preview is taken to start at the top, so its centre is half its height.
            topOffset = previewHeight / 2;
            /* Less than 80 dip */
            if (menuHeight < DisplayUtil.dpToPx(activity, 80f)) {
                // On short screens the menu can now be taller than the space left below the
                // preview.
                menuHeight = DisplayUtil.dpToPx(activity, 80f);
            }
        }

        /* Find bottom layout */
        RelativeLayout bottomLayout = (RelativeLayout) getView().findViewById(R.id.bottom_layout);
        /* Get layout params of bottom layout */
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        /* Update layout height */
        bottomLayoutParams.height = menuHeight;
        bottomLayout.setLayoutParams(bottomLayoutParams);

        /* Create GPUImage */
        gpuImage = new GPUImage(activity);
        /* Set display */
        gpuImage.setGLSurfaceView(surfaceView);
        /* Set image filter */
        gpuImage.setFilter(new CameraPreviewFilter());
        // Clears switchingCamera once the new camera's preview is ready.
        gpuImage.setOnPreviewReadyListener(new SwitchResetListener(this));

        /* Focus in animation
           Fade in */
        focusInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The 500 ms fades are shared by the focus view and the zoom controls.
        focusInAnimation.setDuration(500);
        /* Focus out animation,
           Fade out */
        focusOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        focusOutAnimation.setDuration(500);
    }

    @Override
    public void onPause() {
        super.onPause();
        /* Stop camera */
        if (!hasError) {
            // The camera is released on every pause; onResume always builds a new controller.
            stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /* Start camera */
        if (!hasError) {
            if (startCamera()) {
                // On start failure the controls are not refreshed and enableShotTask is not posted
                // from here.
                updateControls();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(activity, "CameraPreview");
    }

    /**
     * Start camera
     */
    final boolean startCamera() {
        // cameraController is assigned before startPreview, so it can be non-null even when this
        // returns false.
        boolean result = true;
        try {
            /* Create camera controller */
            cameraController = new CameraController(activity,
                    cameraFacing.getCameraId(), FitMode.FitToParent, gpuImage);
            /* Set auto focus area */
            cameraController.setFocusCenter(screenWidth / 2, topOffset);
            /* Set callback */
            cameraController.setCallback(new CaptureCallback(this));
            /* Start camera */
            previewSize = cameraController.startPreview(surfaceView, screenWidth, previewHeight);
            // The chosen flash mode is applied only after the preview has started.
            cameraController.setFlashMode(flashMode);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }

        /* Controller created? */
        return result;
    }

    /**
     * Update controls
     */
    private void updateControls() {
        // Null when startCamera threw before the controller was created.
        if (cameraController != null) {
            /* Camera can be switched? */
            if (!cameraController.hasMultipleCameras()) {
                changeCameraButton.setVisibility(View.GONE);
            } else {
                changeCameraButton.setVisibility(View.VISIBLE);
            }

            /* Flash menu is supported */
            if (cameraController.hasFlashUnit() && cameraController.supportsFlashModes()
                    && !cameraController.isFrontFacing()) {
                /* Set UI */
                updateFlashIcon();
                flashButton.setVisibility(View.VISIBLE);
            } else {
                flashButton.setVisibility(View.GONE);
            }

            /* Zoom is supported */
            zoomLayout.setVisibility(View.GONE);
            // Zoom controls start hidden after each start and are shown only by touches. When zoom
            // is unsupported, the seek bar listener is removed.
            if (!cameraController.isZoomSupported()) {
                zoomSeekBar.setOnSeekBarChangeListener(null);
            } else {
                /* Set listener */
                zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
                /* Set maximum */
                zoomSeekBar.setMax(cameraController.getMaxZoom());
                /* Set current value */
                zoomSeekBar.setProgress(0);
                // The seek bar and zoomLevel restart at 0 for each new controller.
                zoomLevel = 0;
            }
        }

        if (cameraFacing == CameraFacing.FRONT_CAMERA) {
            // The icon shows the camera that a tap switches to, not the active one.
            changeCameraButton.setImageResource(R.drawable.icon_backcamera);
        } else  {
            changeCameraButton.setImageResource(R.drawable.icon_frontcamera);
        }

        /* Enable shooting after a delay */
        if (handler != null) {
            // Shooting becomes possible 1000 ms after the controls update.
            handler.postDelayed(enableShotTask, 1000);
        } else {
            readyToShoot = true;
        }
    }

    /**
     * Stop camera
     */
    final void stopCamera() {
        // Calling this again when already stopped does nothing.
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }
    }

    @Override
    public void onClick(View view) {
        /* Ignore clicks while capturing or without camera */
        if (capturing || cameraController == null)
            return;

        // Clicks are ignored while capturing or while no controller exists.
        switch (view.getId()) {
            case R.id.shot_layout:
                AnalyticsTracker.trackEvent(activity, "CameraPreview",
                        "Capture", "");
                /* Take shot */
                takePicture();
                break;
            case R.id.flash:
                AnalyticsTracker.trackEvent(activity, "CameraPreview",
                        "Flash", "");
                /* Flash menu */
                if (cameraController != null) {
                    // Clicking toggles only between OFF and ON; AUTO, if ever set, is left as is.
                    switch (flashMode) {
                        case OFF:
                            flashMode = FlashMode.ON;
                            break;
                        case ON:
                            flashMode = FlashMode.OFF;
                            break;
                    }
                    /* Update flash mode */
                    if (cameraController.setFlashMode(flashMode)) {
                        /* Update flash icon */
                        updateFlashIcon();
                    }
                }
                break;
            case R.id.change_camera:
                AnalyticsTracker.trackEvent(activity, "CameraPreview",
                        "SwitchCamera", "");
                // switchingCamera blocks repeated switches until SwitchResetListener sees the new
                // preview ready.
                if (!switchingCamera) {
                    switchingCamera = true;
                    // Shooting stays off until enableShotTask runs after the switch.
                    readyToShoot = false;
                    /* Switch camera */
                    if (cameraFacing == CameraFacing.FRONT_CAMERA) {
                        cameraFacing = CameraFacing.BACK_CAMERA;
                    } else {
                        cameraFacing = CameraFacing.FRONT_CAMERA;
                    }
                    /* Stop and start camera */
                    stopCamera();
                    startCamera();
                    /* Update controls */
                    updateControls();
                }
                break;
        }
    }

    /**
     * Take picture
     */
    public final void takePicture() {
        // Needs readyToShoot; capturing is cleared again in CaptureCallback on save or error.
        if (readyToShoot && cameraController != null) {
            /* Mark as capturing */
            capturing = true;
            cameraController.takePicture();
        }
    }

    /**
     * Update flash icon
     */
    private void updateFlashIcon() {
        switch (flashMode) {
            case OFF:
                flashButton.setImageResource(R.drawable.icon_noflash);
                break;
            case AUTO:
                flashButton.setImageResource(R.drawable.icon_autoflash);
                break;
            case ON:
                flashButton.setImageResource(R.drawable.icon_flash);
                break;
        }
    }

    public final void setCallback(CaptureListener callback) {
        this.callback = callback;
    }
}
