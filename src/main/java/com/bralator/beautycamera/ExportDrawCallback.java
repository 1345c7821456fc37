/*
 * Callback for the offscreen export render. Just before drawing it recycles the activity's
 * original bitmap and sets the field to null, so the source is freed once rendering begins; it
 * does nothing after drawing.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.DrawCallback;

final class ExportDrawCallback implements DrawCallback {
	final ImageExporter exporter;

	ExportDrawCallback(ImageExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	public final void onPreDraw() {
		BitmapUtil.recycleBitmap(this.exporter.activity.originalBitmap);
		this.exporter.activity.originalBitmap = null;
	}

	@Override
	public final void onPostDraw() {
	}
}
