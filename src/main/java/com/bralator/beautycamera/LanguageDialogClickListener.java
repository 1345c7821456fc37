/*
 * Handles a pick in the language dialog. The chosen index is saved and applied, and then the
 * language settings screen is restarted so it redraws in the new language.
 */
package com.bralator.beautycamera;

import android.content.DialogInterface;
import android.content.Intent;

import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.util.LanguageHelper;

final class LanguageDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final LanguageSettingActivity activity;
	
	LanguageDialogClickListener (LanguageSettingActivity languageSettingActivity) {
		activity = languageSettingActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		dialog.dismiss();
		
		// which is the clicked item's index and is stored as-is under the Language key.
		PrefsStore.setInt (activity, "Language", which);
		
		LanguageHelper.setLanguage (activity, which);
						
		// Starting a fresh instance and finishing this one reloads the screen's strings.
		intent=new Intent(activity, LanguageSettingActivity.class );
		activity.startActivity(intent);
		activity.finish();
	}

}
