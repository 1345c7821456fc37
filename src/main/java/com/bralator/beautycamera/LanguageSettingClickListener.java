/*
 * Click handler for the language screen that hands navigation to the activity's backToSettings.
 */
package com.bralator.beautycamera;

import android.view.View;

final class LanguageSettingClickListener implements View.OnClickListener {
	
	final LanguageSettingActivity activity;
	
	LanguageSettingClickListener (LanguageSettingActivity languageSettingActivity) {
		activity = languageSettingActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.backToSettings ();
	}

}
