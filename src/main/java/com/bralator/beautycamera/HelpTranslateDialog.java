/*
 * Shows the localization-help dialog; on OK it opens an email draft to the support address, using
 * the dialog title as the subject, while cancel just dismisses.
 */
package com.bralator.beautycamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralator.util.ToastHelper;

final class HelpTranslateDialog implements DialogInterface.OnClickListener {

	private final Activity activity;

	HelpTranslateDialog(Activity a) {
		this.activity = a;
	}

	final void open() {
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.page02localization)
				.setMessage(R.string.page02localizationsub)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	// positive button: mail the support address
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.activity.getString(R.string.mail_support)));
		intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.page02localization));
		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastHelper.show(this.activity, R.string.error_text);
		}
	}
}
