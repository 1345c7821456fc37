package com.bralator.beautycamera;

import android.util.Log;

import com.bralator.util.Tracer;

final class PreDrawCallback implements jp.co.cyberagent.android.gpuimage.w {
	final BeautyCameraActivity activity;

	PreDrawCallback(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		Log.e("BC", "preOnDraw");
		Tracer.trace("PreOnDraw");
		if (this.activity.originalBitmap != null && this.activity.originalBitmap.isRecycled()) {
			this.activity.originalBitmap = null;
		}
		this.activity.drawing = true;
	}

	@Override
	public final void b() {
		this.activity.drawing = false;
	}
}
