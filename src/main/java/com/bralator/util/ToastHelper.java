/*
 * Shows a short toast, from either a string resource id or a literal string.
 */
package com.bralator.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
