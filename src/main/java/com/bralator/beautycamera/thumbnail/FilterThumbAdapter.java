/*
 * List adapter with one row per entry of the filter_names array. Each row shows the source bitmap
 * rendered with the filter whose id equals the row position. Thumbnails are read from the shared
 * BitmapCache under keyPrefix plus the position. On a cache miss, getView starts a
 * LoadFilteredThumbnailTask and stores it in the ImageView's tag, which lets a recycled row cancel
 * work for its old position. The row at selectedPosition shows its cover image.
 */
package com.bralator.beautycamera.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralator.util.BitmapCache;
import com.bralator.util.FontManager;
import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FilterThumbAdapter extends BaseAdapter {

    Context context;
    Bitmap sourceBitmap;
    FilterFactory filterFactory;
    /**
     * Static, so a single lock is shared by every adapter instance and task, and thumbnail
     * rendering runs one task at a time.
     */
    static final Lock thumbLock = new ReentrantLock();
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private LayoutInflater inflater;
    private String[] filterNames;
    private BitmapCache imageCache;
    private String keyPrefix;

    public FilterThumbAdapter(Context context, Bitmap sourceBitmap, BitmapCache cache, String keyPrefix) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sourceBitmap = sourceBitmap;
        filterNames = context.getResources().getStringArray(R.array.filter_names);
        filterFactory = new FilterFactory(context);
        imageCache = cache;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final int getCount() {
        return filterNames.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // Position 0 has its own view type, so the list recycles its views only for position 0.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, and the holder is attached below through the tag.
            convertView = inflater.inflate(R.layout.filter_thumb_item, null);
        }

        ThumbViewHolder holder = null;

        // A tag that is present always holds the ThumbViewHolder set when the row was built.
        if (convertView.getTag() != null) {
            holder = (ThumbViewHolder) convertView.getTag();
        } else {
            holder = new ThumbViewHolder();
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.filter_thumb);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.filter_thumb_cover);
            holder.nameText = (TextView) convertView.findViewById(R.id.filter_name);
            Typeface font = FontManager.getInstance().getTypeface(context, "Roboto-Bold.ttf");
            holder.nameText.setTypeface(font);
            convertView.setTag(holder);

            // The cover image is cleared only when the holder is created, which is enough because
            // type-0 views are reused only for position 0.
            if (getItemViewType(position) == 0) {
                holder.coverImage.setImageBitmap(null);
            }
        }

        holder.nameText.setText(filterNames[position]);

        // Example: prefix "thumb" and position 3 give the key "thumb3".
        String filterKey = keyPrefix + position;
        Bitmap bitmap = imageCache.get(filterKey);
        if (bitmap == null && BitmapUtil.isBitmapValid(sourceBitmap)) {
            ImageView ivThumb = holder.thumbImage;

            Log.e("", "cancelTask:" + filterKey);
            boolean newTask = false;
            // The tag is either null or the task that was last started for this ImageView.
            LoadFilteredThumbnailTask loadTask = (LoadFilteredThumbnailTask) ivThumb.getTag();
            if (loadTask == null) {
                newTask = true;
            } else if (!loadTask.filterKey.endsWith(filterKey)) {
                loadTask.cancel();
                newTask = true;
            }

            if (newTask) {
                /* Blank until this position's thumbnail is loaded */
                holder.thumbImage.setImageBitmap(null);
                // The task holds this adapter so it can reach the source bitmap, context and
                // factory.
                LoadFilteredThumbnailTask newLoadTask= new LoadFilteredThumbnailTask(this, holder.thumbImage, filterKey, position, imageCache);
                holder.thumbImage.setTag(newLoadTask);
                newLoadTask.execute();
            }
        }

        // Here bitmap holds only the cache hit, and it stays null whenever a task was just
        // started.
        if (BitmapUtil.isBitmapValid(bitmap)) {
            /* A task of the row's previous position must not paint over this thumbnail */
            holder.thumbImage.setTag(null);
            holder.thumbImage.setImageBitmap(bitmap);
        }

        // Runs on every bind, so a recycled view never keeps another row's cover state.
        if (selectedPosition == position) {
            holder.coverImage.setVisibility(View.VISIBLE);
        } else {
            holder.coverImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Rows show the new value only when their getView runs again.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
