/*
 * Handles export messages: code 1 only records a trace point, code 2 passes the Uri in msg.obj to
 * ImageExporter.onExportFinished, and any other code is ignored.
 */
package com.bralator.beautycamera;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.bralator.util.Tracer;

final class ExportHandler extends Handler {
	final ImageExporter exporter;

	ExportHandler(ImageExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Tracer.trace("ExportImage/Pre");
				return;
			case 2:
				// A null Uri is passed on unchanged; onExportFinished still shows the result page
				// and only skips sharing.
				Uri uri = (Uri) msg.obj;
				this.exporter.onExportFinished(uri);
				return;
			default:
				return;
		}
	}
}
