/*
 * Writes a throwable's stack trace to the error log and, once a context has been stored, also
 * starts a non-fatal report upload on a new thread.
 */
package com.bralator.util;

import android.content.Context;
import android.util.Log;

public final class CrashLogger {
	private static volatile Context appContext;

	public static void setContext(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void log(Throwable throwable) {
		Log.e("CrashLogger", Log.getStackTraceString(throwable));
		// Read into a local once, so the null check and the use see the same value.
		Context context = appContext;
		if (context != null) {
			new Thread(new ErrorReportUploader(context, throwable, false)).start();
		}
	}
}
