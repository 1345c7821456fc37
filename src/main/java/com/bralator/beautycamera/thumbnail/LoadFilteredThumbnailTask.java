/*
 * Renders one filter thumbnail. doInBackground applies the filter for its position to the
 * adapter's source bitmap through GPUImage while holding the shared thumbLock. The result is then
 * center-cropped into an 82×53 dp rounded rectangle. onPostExecute caches the result under
 * filterKey and shows it only if the ImageView still exists and still holds this task in its tag.
 */
package com.bralator.beautycamera.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import com.bralator.util.BackgroundTask;
import com.bralator.util.DisplayUtil;
import com.bralator.util.BitmapCache;
import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import java.lang.ref.WeakReference;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.NoImageException;

final class LoadFilteredThumbnailTask extends BackgroundTask {

    /**
     * FilterThumbAdapter.getView reads this key to decide whether to cancel the task.
     */
    final String filterKey;
    final FilterThumbAdapter adapter;

    private final int position;
    private final BitmapCache cache;
    /**
     * Held weakly so a discarded row view can be collected while the task runs, which is why
     * onPostExecute checks for null.
     */
    private final WeakReference<ImageView> imageViewRef;

    @Override
    protected final Object doInBackground() {
        return renderThumbnail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap thumbnail = (Bitmap) result;
        Log.e("", "onPostExecute:" + filterKey);
        // A cancelled task or a null result stores and shows nothing. A result whose view has
        // moved on is still cached.
        if (!isCancelled() && thumbnail != null) {
            cache.put(filterKey, thumbnail);

            ImageView ivThumb = imageViewRef.get();
            if (ivThumb != null) {
                LoadFilteredThumbnailTask loadTask = (LoadFilteredThumbnailTask) ivThumb.getTag();
                if (loadTask != null) {
                    // Identity check: if the row was rebound, the tag holds a newer task or null,
                    // and this thumbnail is not painted over it.
                    if (loadTask == this) {
                        ivThumb.setImageBitmap(thumbnail);
                    }
                }
            }
        }
    }

    public LoadFilteredThumbnailTask(FilterThumbAdapter adapter, ImageView imageView, String filterKey, int position, BitmapCache cache) {
        this.adapter = adapter;
        Log.e("", "LoadFilteredThumbnailTask:" + filterKey);
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.filterKey = filterKey;
        this.position = position;
        this.cache = cache;
    }

    private Bitmap renderThumbnail() {
        Log.e("", "doInBackground start:" + filterKey);
        Bitmap filteredBitmap = null;

        // Unlocked in finally, so an exception thrown while rendering does not leave every later
        // task blocked.
        FilterThumbAdapter.thumbLock.lock();
        try {
        // The source bitmap may have become invalid between scheduling the task and running it. In
        // that case the method returns null.
        if (BitmapUtil.isBitmapValid(adapter.sourceBitmap)) {
            try {
                GPUImage mImage = new GPUImage(adapter.context);
                mImage.setImage(adapter.sourceBitmap);
                // The position is cast to byte, so the filter ids follow the adapter order.
                mImage.setFilter(adapter.filterFactory.createFilter((byte) position, adapter.sourceBitmap.getWidth(), adapter.sourceBitmap.getHeight()));
                filteredBitmap = mImage.getBitmapWithFilterApplied();

                // Converted to pixels, e.g. at 3 pixels per dp: 246×159 with a corner radius of 6.
                int thumbWidth = DisplayUtil.dpToPx(adapter.context, 82.0f);
                int thumbHeight = DisplayUtil.dpToPx(adapter.context, 53.0f);
                float radius = DisplayUtil.dpToPx(adapter.context, 2.0f);
                int color = adapter.context.getResources().getColor(R.color.gray_7f);

                // Crop the filtered image to a centered rounded rectangle
                int width = filteredBitmap.getWidth();
                int height = filteredBitmap.getHeight();
                Log.e("BitmapUtil", "RoundRectangleBitmap:(" + width + "," + height + ")");
                Bitmap roundedBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(roundedBitmap);
                Paint paint = new Paint();
                paint.setColor(color);
                paint.setAntiAlias(true);
                canvas.drawRoundRect(new RectF(0.0f, 0.0f, thumbWidth, thumbHeight), radius, radius, paint);
                // SRC_IN keeps the bitmap's pixels only where the gray rounded rectangle was
                // painted, which gives the corners their rounding.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The bitmap is drawn unscaled and centered. For a 1080×720 result in a 246×159
                // box, integer division gives offsets -417 and -280.
                canvas.drawBitmap(filteredBitmap, -(width - thumbWidth) / 2, -(height - thumbHeight) / 2, paint);
                if (roundedBitmap != null) {
                    // The full-size filtered bitmap is released, and the smaller rounded copy is
                    // returned in its place.
                    BitmapUtil.recycleBitmap(filteredBitmap);
                    filteredBitmap = roundedBitmap;
                }

            } catch (NoImageException e) {
                // The method then returns filteredBitmap as it stands, which is null if the
                // failure came before rendering finished.
                e.printStackTrace();
            }

        } else {
            Log.e("", "Bitmap is recycled:" + filterKey);
        }
        } finally {
            FilterThumbAdapter.thumbLock.unlock();
        }

        Log.e("", "doInBackground end:" + filterKey);

        return filteredBitmap;
    }
}
