/*
 * Opens a promoted app's store listing from the settings screen. It sets SettingActivity's static
 * click flag, records the click with RecommendManager and launches the store intent for the app's
 * package. It then logs a Settings analytics event named after the app.
 */
package com.bralator.beautycamera;

import android.view.View;

import com.bralator.recommend.RecommendManager;
import com.bralator.recommend.model.PromoteApp;
import com.bralator.util.AppStoreLauncher;
import com.bralator.analytics.AnalyticsTracker;

final class SettingPromoteClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	private final PromoteApp promoteInfo;
	
	SettingPromoteClickListener (SettingActivity ca, PromoteApp p) {
		this.activity = ca;
		promoteInfo = p;
	}
	
	@Override
	public final void onClick(View v) {
		SettingActivity.promoteClicked = true;
		RecommendManager.markClicked(activity);
		// Fall back to the alternative intent when the first one cannot be started
		try {
			activity.startActivity(AppStoreLauncher.storeIntent(promoteInfo.packageName));
		} catch (Exception e) {
			e.printStackTrace();
			// The catch covers any exception, not only a missing handler.
			activity.startActivity(AppStoreLauncher.fallbackIntent(promoteInfo.packageName));
		}
		AnalyticsTracker.trackEventWithValue (activity, "Settings", "Promote", promoteInfo.name, 0L);
			
	}

}
