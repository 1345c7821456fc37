// Stand-in for Facebook Audience Network image download task: downloads nothing
package com.facebook.ads.internal.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.facebook.ads.internal.nativeview.ReflectionImageLayout;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
	public ImageDownloadTask(ReflectionImageLayout layout) {
	}

	// No image ever arrives, so the listener is never told
	public ImageDownloadTask setListener(ImageDownloadListener listener) {
		return this;
	}

	@Override
	protected Bitmap[] doInBackground(String... urls) {
		return null;
	}
}
