/*
 * Gives the app's directories: a cache folder for images, the private files folder for work files,
 * and a folder under the public Pictures directory for exports, which needs mounted external
 * storage.
 */
package com.bralator.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageHelper {
	// downloaded ad images
	public static String getImageDir(Context context) {
		File dir = new File(context.getCacheDir(), "images");
		// Called each time, so the path is returned whether or not the folder already existed.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	// work files (captures, shared copies)
	public static File getStorageDir(Context context) {
		return context.getFilesDir();
	}

	public static boolean isExternalAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// exported photos
	public static File getExternalDir(Context context) {
		// A mounted check belongs before this call, since the folder is on external storage.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BeautyCamera");
		dir.mkdirs();
		return dir;
	}
}
