/*
 * Copies a stream into a file named share in the app storage directory, then reports back on the
 * UI thread. The receiving activity is held weakly, so a destroyed one is not kept alive or
 * notified. The storage directory comes from the separately passed parent. On success imageUri is
 * set to the file's Uri before the done task runs; otherwise the fail task runs.
 */
package com.bralator.beautycamera;

import android.net.Uri;

import com.bralator.util.StorageHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ShareCopyTask implements Runnable {

	final BeautyCameraActivity			activity;
	WeakReference<BeautyCameraActivity>	activityRef;
	private InputStream					inputStream;

	public ShareCopyTask(BeautyCameraActivity parent, BeautyCameraActivity activity, InputStream inputStream) {
		this.activity = parent;
		this.inputStream = inputStream;
		activityRef = new WeakReference<BeautyCameraActivity>(activity);
	}

	@Override public final void run() {
		// Skips the copy if the activity is already gone.
		if (activityRef.get() == null)
			return;

		// The file name is fixed, so each copy overwrites the previous one.
		File shareFile = new File(StorageHelper.getStorageDir(activity), "share");
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		FileOutputStream fileOutputStream = null;

		boolean result = true;

		try {
			bufferedInputStream = new BufferedInputStream(inputStream);
			fileOutputStream = new FileOutputStream(shareFile);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[4096];

			for (;;) {
				int len = bufferedInputStream.read(buffer);
				if (len == -1)
					break;
				bufferedOutputStream.write(buffer, 0, len);
			}
			bufferedOutputStream.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			// This task closes the stream it was handed, so callers must not reuse it.
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Checked again because the activity may be collected during the copy.
		final BeautyCameraActivity activity = activityRef.get();
		if (activity != null) {
			if (result) {
				activity.imageUri = Uri.fromFile(shareFile);
				activity.runOnUiThread(new ShareCopyDoneTask(this));
			} else {
				activity.runOnUiThread(new ShareCopyFailTask(this));
			}
		}
	}
}
