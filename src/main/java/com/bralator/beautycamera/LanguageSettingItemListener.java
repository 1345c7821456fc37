/*
 * Dispatches taps on the language settings list by row position: change language, help translate
 * or the thanks page. Each tap first logs a Settings analytics event with value 0.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bralator.analytics.AnalyticsTracker;

final class LanguageSettingItemListener implements AdapterView.OnItemClickListener {
	final LanguageSettingActivity activity;

	LanguageSettingItemListener (LanguageSettingActivity languageSettingActivity) {
		activity = languageSettingActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Positions match the three rows the language adapter draws; any other position is
		// ignored.
		switch (position) {
		case 0: {
			AnalyticsTracker.trackEventWithValue (activity, "Settings", "Change Language", "Touch", 0L);
			activity.showLanguageDialog ();
			break;
		}
		case 1: {
			// help translate
			AnalyticsTracker.trackEventWithValue (activity, "Settings", "Help translate", "Touch", 0L);
			activity.helpTranslateDialog.open();
			break;
		}
		case 2: {
			// go thanks page
			AnalyticsTracker.trackEventWithValue (activity, "Settings", "Thanks", "Touch", 0L);

			// This screen is finished here, so ThanksActivity's back key restarts
			// LanguageSettingActivity to return to it.
			intent = new Intent (activity, ThanksActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		default:
			break;
	    }
	}

}
