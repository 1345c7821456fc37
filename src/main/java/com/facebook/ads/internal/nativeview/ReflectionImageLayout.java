package com.facebook.ads.internal.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Layout that shows an image with mirrored reflections above and below it.
 */
public final class ReflectionImageLayout extends LinearLayout {
    /**
     * Top and bottom show flipped strips of the backdrop; the middle shows the image itself.
     */
    private ImageView topImage, middleImage, bottomImage;
    private int topReflectionHeight;
    private int reflectionHeight;
    private Bitmap originalBitmap;
    private Bitmap backdropBitmap;
    private float aspectRatio;
    private Bitmap topReflection;
    private Bitmap bottomReflection;
    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    private DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

    public ReflectionImageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);

        topImage = new ImageView(getContext());
        topImage.setScaleType(ImageView.ScaleType.FIT_XY);  // fill remaining space exactly
        addView(topImage);

        middleImage = new ImageView(getContext());
        middleImage.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);   // stay within bounds
        addView(middleImage);

        bottomImage = new ImageView(getContext());
        bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bottomImage);
    }

    /** Create reflections on the top and bottom of this layout (note: assumes bitmap dimensions
     *  are populated)
     */
    private void updateReflection() {
        // nothing to do until this layout has a height
        if (getHeight() <= 0) {
            return;
        }
        // number of vertical pixels is bounded by the image aspect ratio and a maximum height
        reflectionHeight = computeImageWidth();

        // padding on top and bottom of the center image
        topReflectionHeight = (int) Math.ceil((getHeight() - reflectionHeight) / 2.0f);

        // calculate the top and bottom reflections
        Matrix matrix = new Matrix();
        // The vertical flip makes each strip a mirror image.
        matrix.preScale(1, -1);
        // Floor here and ceil above keep top + image + bottom equal to the height. For example,
        // height 381 and image 300 leave 81 px, split 41 on top and 40 below.
        int bottomReflectionHeight = (int) Math.floor((getHeight() - reflectionHeight) / 2.0f);

        // we need the top and bottom reflections to be taken from the backdrop image, but with the
        // appropriate height/width proportion to match the center image.  scale the bottom heights
        // up to account for this discrepancy, ensuring every pixel we make visible is represented in
        // the reflection.
        float reflectScaleUp = (float) originalBitmap.getHeight() / reflectionHeight;
        // Strip heights convert from screen rows to source rows. A 600 px tall bitmap shown 300 px
        // high scales by 2.0, so a 41 px strip takes 82 rows. createBitmap throws if the backdrop
        // has fewer rows than that.
        int topReflectionY = Math.round(topReflectionHeight * reflectScaleUp);
        // createBitmap rejects zero height, so an empty strip is skipped and the previous bitmap
        // stays in the view.
        if (topReflectionY > 0) {
            topReflection = Bitmap.createBitmap(backdropBitmap,
                    0,
                    0,
                    backdropBitmap.getWidth(),
                    topReflectionY,
                    matrix,
                    true);
            topImage.setImageBitmap(topReflection);
        }

        int bottomReflectionY = Math.round(bottomReflectionHeight * reflectScaleUp);
        if (bottomReflectionY > 0) {
            // The bottom strip takes the lowest rows of the backdrop.
            bottomReflection = Bitmap.createBitmap(backdropBitmap,
                    0,
                    backdropBitmap.getHeight() - bottomReflectionY,     // mirror from the bottom of the backdrop
                    backdropBitmap.getWidth(),
                    bottomReflectionY,
                    matrix,
                    true);
            bottomImage.setImageBitmap(bottomReflection);
        }
    }

    /** Compute height of the center image from the layout width and the image aspect ratio,
     *  capped at a maximum height
     *
     *  @return height of the center image in pixels
     */
    private int computeImageWidth() {
        // A 600 px width with aspect 0.5 gives 300 px, unless the density-scaled cap is smaller.
        double maybeReflectionHeight = getWidth() * aspectRatio;
        double maxReflectionHeight = displayMetrics.density * 188.48167539267016;
        return (int) Math.round(maybeReflectionHeight > maxReflectionHeight ? maxReflectionHeight : maybeReflectionHeight);
    }

    /** Set the primary image and the image used to create the backdrop
     **/
    public void setBitmaps(Bitmap bitmap, Bitmap backdropBitmap1) {
        // Null clears only the middle image. Earlier bitmaps, reflections and heights are kept.
        if (bitmap == null) {
            middleImage.setImageDrawable(null);
        } else {
            Bitmap centerBitmap = Bitmap.createBitmap(bitmap);
            middleImage.setImageBitmap(centerBitmap);

            // These are kept so onLayout can build the reflections later. updateReflection returns
            // early before the first layout gives a height.
            originalBitmap = bitmap;
            backdropBitmap = backdropBitmap1;

            // aspect ratio used to calculate height of the view
            aspectRatio = (float) originalBitmap.getHeight() / originalBitmap.getWidth();

            // generate the reflections if we can
            updateReflection();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Until both bitmaps are set, children get the normal LinearLayout layout.
        if (originalBitmap != null && backdropBitmap != null) {
            int newReflectionHeight = computeImageWidth();
            // Reflections are rebuilt only the first time or when the image height changes, for
            // example after a width change.
            if (topReflection == null || reflectionHeight != newReflectionHeight) {
                updateReflection();
            }
            // Children are placed by hand as three stacked bands that fill the whole height.
            topImage.layout(0, 0, r - l, topReflectionHeight);
            middleImage.layout(0, topReflectionHeight, r - l, topReflectionHeight + reflectionHeight);
            bottomImage.layout(0, topReflectionHeight + reflectionHeight, r - l, b - t);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
