/*
 * Exports the image off the UI thread and posts the resulting Uri to the exporter's handler with
 * what set to 2. The activity's loading and saving flags are checked and set under the activity's
 * lock, so a run during loading or another save returns at once.
 */
package com.bralator.beautycamera;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

final class SaveImageRunnable implements Runnable {

	final ImageExporter	saver;

	SaveImageRunnable(ImageExporter saver) {
		this.saver = saver;
	}

	@Override public final void run() {
		synchronized (saver.activity) {
			if (saver.activity.loading || saver.activity.saving)
				return;

			saver.activity.saving = true;
		}
		double before = (double) System.currentTimeMillis();

		Uri uri = saver.exportImage();
		if (saver.active) {
			Message message = Message.obtain();
			message.what = 2;
			message.obj = uri;
			saver.handler.sendMessage(message);
			// Logs elapsed seconds, e.g. 1500 ms becomes 1.5.
			Log.e("BC", "saveImageUsed:"
					+ (double) (System.currentTimeMillis() - before) / 1000.0D);
			synchronized (saver.activity) {
				saver.activity.saving = false;
				return;
			}
		}
	}
}
