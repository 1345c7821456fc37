/*
 * Opens an app's store page, trying the market: URI first and falling back to the web page when no
 * app handles it; isAppInstalled asks the package manager about a package.
 */
package com.bralator.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AppStoreLauncher {
	/**
	 * True when the package manager finds the package, false on NameNotFoundException.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void openAppPage(Context context, String packageName) {
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; an
		// Activity adds no flag.
		int flags = context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
		try {
			context.startActivity(storeIntent(packageName).addFlags(flags));
		} catch (ActivityNotFoundException e) {
			context.startActivity(fallbackIntent(packageName).addFlags(flags));
		}
	}

	public static Intent storeIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	public static Intent fallbackIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
	}
}
