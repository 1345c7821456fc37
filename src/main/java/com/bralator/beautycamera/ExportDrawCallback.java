package com.bralator.beautycamera;

import com.bralator.beautycamera.imageshare.BitmapUtil;

final class ExportDrawCallback implements jp.co.cyberagent.android.gpuimage.w {
	final ImageExporter exporter;

	ExportDrawCallback(ImageExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	public final void a() {
		BitmapUtil.recycleBitmap(this.exporter.activity.originalBitmap);
		this.exporter.activity.originalBitmap = null;
	}

	@Override
	public final void b() {
	}
}
