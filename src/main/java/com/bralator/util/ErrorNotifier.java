/*
 * Shows the shared error toast on an activity, and does nothing when it was built with null.
 */
package com.bralator.util;

import android.app.Activity;

import com.bralator.beautycamera.R;

public final class ErrorNotifier {
	private final Activity activity;

	public ErrorNotifier(Activity activity) {
		this.activity = activity;
	}

	public final void show() {
		if (this.activity != null) {
			ToastHelper.show(this.activity, R.string.error_text);
		}
	}
}
