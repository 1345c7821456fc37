/*
 * Keeps bitmaps by string key and evicts the least recently used once their summed byte counts
 * pass the budget.
 */
package com.bralator.util;

import android.graphics.Bitmap;
import android.util.LruCache;

// LRU cache of filtered thumbnails, sizeMb megabytes of pixels
public final class BitmapCache {
	private final LruCache<String, Bitmap> cache;

	public BitmapCache(int sizeMb) {
		// The budget is in bytes, so sizeMb 4 gives 4194304; sizeMb of 2048 or more overflows int.
		this.cache = new LruCache<String, Bitmap>(sizeMb * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public final Bitmap get(String key) {
		return this.cache.get(key);
	}

	public final void put(String key, Bitmap bitmap) {
		this.cache.put(key, bitmap);
	}
}
