/*
 * Holds the three views of a filter_thumb_item row so getView can skip findViewById on reuse.
 */
package com.bralator.beautycamera.thumbnail;

import android.widget.ImageView;
import android.widget.TextView;

final class ThumbViewHolder {
    public ImageView thumbImage;
    public ImageView coverImage;
    public TextView nameText;
}
