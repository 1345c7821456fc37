/*
 * Draw callback for preview renders. Before each draw it drops a reference to a recycled original
 * bitmap and sets drawing. After the draw it clears drawing and posts message 108, which makes
 * ActivityHandler dismiss the indicator.
 */
package com.bralator.beautycamera;

import android.util.Log;

import com.bralator.util.Tracer;

import jp.co.cyberagent.android.gpuimage.DrawCallback;

final class BeautyPreDrawCallback implements DrawCallback {
	final BeautyCameraActivity activity;

	BeautyPreDrawCallback(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreDraw() {
		Log.e("BC", "BeautyIndicator/PreOnDraw");
		Tracer.trace("BeautyIndicator/PreOnDraw");
		// A recycled bitmap can no longer be used, so the field is set to null instead of keeping
		// a dead reference.
		if (this.activity.originalBitmap != null && this.activity.originalBitmap.isRecycled()) {
			this.activity.originalBitmap = null;
		}
		this.activity.drawing = true;
	}

	@Override
	public final void onPostDraw() {
		this.activity.handler.sendEmptyMessage(108);
		this.activity.drawing = false;
	}
}
