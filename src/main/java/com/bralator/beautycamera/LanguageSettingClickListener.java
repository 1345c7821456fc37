package com.bralator.beautycamera;

import android.view.View;

final class LanguageSettingClickListener implements View.OnClickListener {
	
	final LanguageSettingActivity activity;
	
	LanguageSettingClickListener (LanguageSettingActivity aLsetitngActivity) {
		activity = aLsetitngActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openLanguageList ();
	}

}
