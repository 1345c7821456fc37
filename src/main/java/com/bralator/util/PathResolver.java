/*
 * Turns a file or content uri into a file system path; file uris give their path, content uris the
 * media DATA column, and any other scheme null.
 */
package com.bralator.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class PathResolver {
	// file path of the uri, or null when it has none (the caller then reads the stream)
	public static String resolve(Context context, Uri uri) {
		String scheme = uri.getScheme();
		if ("file".equals(scheme)) {
			return uri.getPath();
		}
		if ("content".equals(scheme)) {
			Cursor cursor = null;
			try {
				// Asks for the DATA column alone; a provider without it returns -1 from
				// getColumnIndex, and the method ends with null.
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (column != -1) {
						return cursor.getString(column);
					}
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, including the early return inside try, so the cursor is
				// always closed.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}
}
