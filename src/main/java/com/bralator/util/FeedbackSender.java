/*
 * Opens an email app to the support address, with the app name and version as the subject and the
 * device model, SDK level and locale in the body.
 */
package com.bralator.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.bralator.beautycamera.R;

import java.util.Locale;

public final class FeedbackSender {
	private final Context context;

	public FeedbackSender(Context context) {
		this.context = context;
	}

	public final void send() {
		// ACTION_SENDTO with a mailto uri limits the choice to apps that handle email.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.context.getString(R.string.mail_support)));
		intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name) + " " + AppInfo.getVersionName(this.context));
		intent.putExtra(Intent.EXTRA_TEXT, "Model: " + Build.MODEL + "\nSDK: " + Build.VERSION.SDK_INT + "\nLocale: " + Locale.getDefault() + "\n\n");
		try {
			this.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastHelper.show(this.context, R.string.error_text);
		}
	}
}
