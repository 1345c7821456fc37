/*
 * Dialog button handler that dismisses the dialog and then finishes the owning AdActivity,
 * whichever button was pressed.
 */
package com.bralator.beautycamera;

import android.content.DialogInterface;

final class AdDialogClickListener implements DialogInterface.OnClickListener {

	final AdActivity activity;

	AdDialogClickListener (AdActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
