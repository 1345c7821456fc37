package com.bralator.beautycamera;

import android.view.View;

/**
 * Back button handler that leaves through SettingActivity.goBack.
 */
final class SettingClickListener implements View.OnClickListener {
	
	final SettingActivity activity; 
	
	SettingClickListener (SettingActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(View v) {
	  activity.goBack();// leave 
	}

}
