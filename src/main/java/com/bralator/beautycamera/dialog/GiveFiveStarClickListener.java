/*
 * Dismisses the rate dialog and opens this app's page through AppStoreLauncher, using the
 * context's own package name.
 */
package com.bralator.beautycamera.dialog;

import android.view.View;

import com.bralator.util.AppStoreLauncher;

final class GiveFiveStarClickListener implements View.OnClickListener {

	final RateDialog	dialog;

	GiveFiveStarClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		this.dialog.dismiss();
		AppStoreLauncher.openAppPage(this.dialog.getContext(), this.dialog.getContext().getPackageName());
	}
}
