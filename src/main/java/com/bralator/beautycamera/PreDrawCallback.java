/*
 * Works like BeautyPreDrawCallback but posts no message: it drops a reference to a recycled
 * original bitmap and switches drawing on before a draw and off after it.
 */
package com.bralator.beautycamera;

import android.util.Log;

import com.bralator.util.Tracer;

import jp.co.cyberagent.android.gpuimage.DrawCallback;

final class PreDrawCallback implements DrawCallback {
	final BeautyCameraActivity activity;

	PreDrawCallback(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreDraw() {
		Log.e("BC", "preOnDraw");
		Tracer.trace("PreOnDraw");
		if (this.activity.originalBitmap != null && this.activity.originalBitmap.isRecycled()) {
			this.activity.originalBitmap = null;
		}
		this.activity.drawing = true;
	}

	@Override
	public final void onPostDraw() {
		this.activity.drawing = false;
	}
}
