/*
 * Returns this app's version name from the package manager, or an empty string when the package
 * lookup fails.
 */
package com.bralator.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfo {
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
