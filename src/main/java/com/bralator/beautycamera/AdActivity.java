/*
 * Starts an AdActivityTask, then at once shows a dialog whose only button, OK, is handled by
 * AdDialogClickListener.
 */
package com.bralator.beautycamera;

import android.app.AlertDialog;
import android.os.Bundle;

public class AdActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AdActivityTask(this).execute();
		new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, new AdDialogClickListener(this))
				.show();
	}
}
