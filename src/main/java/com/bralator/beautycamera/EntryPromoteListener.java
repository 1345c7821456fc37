/*
 * Callback for the exit promotion. Closing it exits the app, and clicking a promoted app logs an
 * analytics event with the promote id. Both paths mark the promotion as shown.
 */
package com.bralator.beautycamera;

import com.bralator.analytics.AnalyticsTracker;
import com.cc.promote.PromoteCallback;

final class EntryPromoteListener implements PromoteCallback {

	final EntryActivity activity;
	
	EntryPromoteListener (EntryActivity c) {
		this.activity = c;
	}
	
	@Override
	public final void onExit() {
		activity.exitApp();
		activity.promoteShown ();
	}

	@Override
	public final void onPromoteClick(String promoteId) {
		activity.promoteShown ();
		AnalyticsTracker.trackEvent (activity, "ExitPromote", "Google play", promoteId);
	}

}
