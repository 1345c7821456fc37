/*
 * Dismisses the rate dialog and resets ACCESS_COUNT to 0 in the preferences file named after the
 * package.
 */
package com.bralator.beautycamera.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class RateLaterClickListener implements View.OnClickListener {

	final RateDialog	dialog;

	RateLaterClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		this.dialog.dismiss();
		SharedPreferences.Editor editor = this.dialog.getContext()
				.getSharedPreferences(this.dialog.getContext().getPackageName(), Context.MODE_PRIVATE)
				.edit();
		editor.putInt("ACCESS_COUNT", 0);
		// commit writes synchronously and returns whether it succeeded.
		editor.commit();
	}
}
