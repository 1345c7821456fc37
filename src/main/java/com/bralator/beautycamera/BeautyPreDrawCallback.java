package com.bralator.beautycamera;

import android.util.Log;

import com.bralator.util.Tracer;

final class BeautyPreDrawCallback implements jp.co.cyberagent.android.gpuimage.w {
	final BeautyCameraActivity activity;

	BeautyPreDrawCallback(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		Log.e("BC", "BeautyIndicator/PreOnDraw");
		Tracer.trace("BeautyIndicator/PreOnDraw");
		if (this.activity.originalBitmap != null && this.activity.originalBitmap.isRecycled()) {
			this.activity.originalBitmap = null;
		}
		this.activity.drawing = true;
	}

	@Override
	public final void b() {
		this.activity.handler.sendEmptyMessage(108);
		this.activity.drawing = false;
	}
}
