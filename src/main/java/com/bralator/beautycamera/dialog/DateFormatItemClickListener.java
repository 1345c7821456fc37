/*
 * Forwards a clicked row's position to the dialog's listener, with the dialog as its interface; a
 * null listener ignores clicks.
 */
package com.bralator.beautycamera.dialog;

import android.view.View;
import android.widget.AdapterView;

final class DateFormatItemClickListener implements AdapterView.OnItemClickListener {

	final DateFormatDialog	dialog;

	DateFormatItemClickListener(DateFormatDialog dialog) {
		this.dialog = dialog;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		if (this.dialog.listener != null)
			this.dialog.listener.onClick(this.dialog, position);
	}
}
