/*
 * Closes the rate dialog from the btn_no button, with no other effect.
 */
package com.bralator.beautycamera.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final RateDialog	dialog;

	DismissClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
