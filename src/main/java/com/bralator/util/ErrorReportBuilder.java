/*
 * Assembles a form body from the package name, version name, device model, SDK level, fatal flag
 * and stack trace, each as key=value joined by '&'.
 */
package com.bralator.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ErrorReportBuilder {
	// x-www-form-urlencoded body for ErrorReportUploader, null when there is nothing to send
	static String buildReport(Context context, Throwable throwable, boolean fatal) throws UnsupportedEncodingException {
		if (throwable == null) {
			return null;
		}
		// Text values go through UTF-8 URL encoding, so an '&' or '=' inside a stack trace cannot
		// split a pair; sdk and fatal are a number and a boolean and need none.
		return "package=" + encode(context.getPackageName())
				+ "&version=" + encode(AppInfo.getVersionName(context))
				+ "&model=" + encode(Build.MODEL)
				+ "&sdk=" + Build.VERSION.SDK_INT
				+ "&fatal=" + fatal
				+ "&stacktrace=" + encode(Log.getStackTraceString(throwable));
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value, "UTF-8");
	}
}
