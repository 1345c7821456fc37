/*
 * Shows the last captured photo in a 4:3 box fitted to the screen width, with a confirm bar below
 * it. onActivityCreated sizes the photo view and the bottom bar, hands the confirm listener to the
 * confirm layout, then starts a thread running PhotoLoadRunnable. loadPhoto builds the display
 * bitmap from the path and camera facing that CaptureCallback stored in AppState, and it posts its
 * error toast through runOnUiThread so it can run off the UI thread. setConfirmListener must
 * therefore be called before onActivityCreated, and a photo must already have been saved.
 */
package com.bralator.beautycamera.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralator.analytics.AnalyticsTracker;
import com.bralator.beautycamera.R;
import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.data.AppState;
import com.bralator.beautycamera.imageshare.BitmapUtil;
import com.bralator.beautycamera.imageshare.ExifRotator;
import com.bralator.beautycamera.ui.CameraConfirmLayout;
import com.bralator.beautycamera.ui.CameraConfirmListener;
import com.bralator.util.DisplayUtil;
import com.bralator.util.ToastHelper;

import java.io.File;

/**
 * Photo preview
 */
public class PhotoPreviewFragment extends BaseFragment {
    /**
     * Preview image view
     */
    ImageView photoView;
    /**
     * Preview bitmap
     */
    Bitmap photoBitmap;

    /**
     * Confirm layout
     */
    private CameraConfirmLayout confirmLayout;
    /**
     * Confirm listener
     */
    private CameraConfirmListener confirmListener;
    /**
     * Handler
     */
    Handler handler = new PreviewHandler(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.photo_preview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (activity == null)
            activity = getActivity();

        /* Exit on error */
        if (hasError) {
            // Inflation failed in BaseFragment, so getView() would be null; the host activity is
            // closed instead of looking up views.
            getActivity().finish();
            return;
        }

        /* Find confirm layout */
        confirmLayout = (CameraConfirmLayout) getView().findViewById(R.id.camera_confirm);
        /* Set listener */
        confirmLayout.setListener(confirmListener);

        /* Find photo view */
        photoView = (ImageView) getView().findViewById(R.id.photo_preview);

        /* 4:3 sizes */
        /* Screen width */
        int screenWidth    = DisplayUtil.getScreenWidth(activity);
        /* Photo height */
        int photoHeight = screenWidth * 4 / 3;
        // Stays 0 unless more than 100 dp is left below the photo, so by default the photo sits at
        // the top.
        int menuTopMargin = 0;
        int menuHeight = DisplayUtil.getScreenHeight(activity) - photoHeight;
        /* Over 100 dip? */
        if (menuHeight > DisplayUtil.dpToPx(activity, 100f)) {
            // Example: a 1080x1920 screen gives photoHeight 1440 and menuHeight 480; if
            // dpToPx(100) is 300, the bar becomes 300 and menuTopMargin 1920-300-1440 = 180, which
            // pushes the photo down so that photo and bar together fill the screen.
            menuHeight = DisplayUtil.dpToPx(activity, 100f);
            menuTopMargin = DisplayUtil.getScreenHeight(activity) - menuHeight - photoHeight;
        } else if (menuHeight < DisplayUtil.dpToPx(activity, 80f)) {
            // The bar is raised to the 80 dp floor even when that is more than the space left
            // under the photo.
            menuHeight = DisplayUtil.dpToPx(activity, 80f);
        }

        /* Get params of photo view */
        RelativeLayout.LayoutParams photoParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        /* Set top margin */
        photoParams.topMargin = menuTopMargin;
        /* Set width */
        photoParams.width = screenWidth;
        /* Set height */
        photoParams.height = photoHeight;
        // The view gets the exact 4:3 box whatever size the loaded bitmap turns out to be.
        photoView.setLayoutParams(photoParams);

        /* Find bottom layout */
        RelativeLayout bottomLayout = (RelativeLayout) getView().findViewById(R.id.bottom_layout);
        /* Get layout params of bottom layout */
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        /* Update layout height */
        bottomLayoutParams.height = menuHeight;
        bottomLayout.setLayoutParams(bottomLayoutParams);

        /* Load preview photo */
        new Thread(new PhotoLoadRunnable(this)).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // No analytics screen is recorded when inflation failed.
        if (!hasError) {
            AnalyticsTracker.trackScreen(activity, "PhotoPreview");
        }
    }

    /**
     * Load resized photo
     */
    final Bitmap loadPhoto() {
        // Stays null on every failure path: a missing or undecodable file, an exception or
        // out-of-memory.
        Bitmap resultBitmap = null;
        /* Loaded bitmap, later rotated */
        Bitmap tempBitmap = null;
        /* Flipped bitmap */
        Bitmap flippedBitmap = null;
        try {
            // Decodes the saved photo, passing the screen width to loadBitmap. A null
            // AppState.photoPath makes new File throw, which lands in the Exception branch below.
            tempBitmap = BitmapUtil.loadBitmap(activity,
                    Uri.fromFile(new File(AppState.photoPath)),
                    DisplayUtil.getScreenWidth(activity),
                    false);

            /* Null bitmap? */
            if (tempBitmap == null) {
                // The toast is posted to the UI thread because this method may run on the loader
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show(activity, activity.getString(R.string.error_text));
                    }
                });
                return resultBitmap;
            }

            /* Rotate by EXIF */
            tempBitmap = ExifRotator.rotateByExif(tempBitmap, AppState.photoPath);
            // Rear-camera photos are returned as rotated, without flipping.
            resultBitmap = tempBitmap;

            // Front-camera shots are mirrored horizontally, using the facing that CaptureCallback
            // stored when the photo was saved.
            if (AppState.cameraFacing == CameraFacing.FRONT_CAMERA) {
                /* Flip bitmap */
                flippedBitmap = BitmapUtil.flipHorizontal(tempBitmap);
                /* Flipped? */
                if (flippedBitmap != null && flippedBitmap != tempBitmap) {
                    /* Free old one */
                    tempBitmap.recycle();
                    // Reached only when flipHorizontal returned a new bitmap, so the rotated one
                    // was freed and the new one becomes the result; a null or identical return
                    // leaves tempBitmap as the result.
                    resultBitmap = flippedBitmap;
                    // Cleared so the finally block has nothing to recycle once this bitmap is the
                    // result.
                    flippedBitmap = null;
                }
            }
        } catch (OutOfMemoryError ex) {
            // Out of memory while decoding, rotating or flipping: any bitmaps made so far are
            // released and null is returned.
            ex.printStackTrace();
            /* Clear resources */
            BitmapUtil.recycleBitmap(tempBitmap);
            BitmapUtil.recycleBitmap(flippedBitmap);
            flippedBitmap = null;
            resultBitmap = null;
        } catch (Exception ex) {
            // Any other failure, including a null photo path, is handled the same way as
            // out-of-memory.
            ex.printStackTrace();
            /* Clear resources */
            BitmapUtil.recycleBitmap(tempBitmap);
            BitmapUtil.recycleBitmap(flippedBitmap);
            flippedBitmap = null;
            resultBitmap = null;
        } finally {
            /* Clear resources, but not the result itself */
            if (flippedBitmap != resultBitmap) BitmapUtil.recycleBitmap(flippedBitmap);
            // Requests a collection after the large bitmap allocations above.
            System.gc();
        }

        return resultBitmap;
    }

    /**
     * Must be set before onActivityCreated, which passes the listener to the confirm layout only
     * once; a later call does not reach the layout.
     */
    public final void setConfirmListener(CameraConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
