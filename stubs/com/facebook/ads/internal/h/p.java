// Stand-in for Facebook Audience Network image download task (obfuscated name p): downloads nothing
package com.facebook.ads.internal.h;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.facebook.ads.internal.nativeview.ReflectionImageLayout;

public class p extends AsyncTask<String, Void, Bitmap[]> {
	public p(ReflectionImageLayout layout) {
	}

	// No image ever arrives, so the listener is never told
	public p a(q listener) {
		return this;
	}

	@Override
	protected Bitmap[] doInBackground(String... urls) {
		return null;
	}
}
