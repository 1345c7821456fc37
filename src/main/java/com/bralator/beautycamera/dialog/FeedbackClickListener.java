/*
 * Dismisses the rate dialog, then creates a FeedbackSender from the dialog's context and sends
 * feedback.
 */
package com.bralator.beautycamera.dialog;

import android.view.View;

import com.bralator.util.FeedbackSender;

final class FeedbackClickListener implements View.OnClickListener {

	final RateDialog	dialog;

	FeedbackClickListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		dialog.dismiss();
		FeedbackSender sender = new FeedbackSender(dialog.getContext());
		sender.send();
	}
}
