/*
 * Handles taps on the four menu tabs. Each tab logs an ImageBeautify analytics event with its own
 * label and sets the title text; only the smooth tab also opens the smooth menu, and only the
 * filter tab loads filter thumbnails.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.MenuListener;
import com.bralator.analytics.AnalyticsTracker;

final class MenuTabListener implements MenuListener {
	final BeautyCameraActivity activity;

	MenuTabListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSmoothClick() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Beautify", "Click");
		this.activity.titleView.setText(R.string.beauty);
		this.activity.showSmoothMenu();
	}

	@Override
	public final void onFilterClick() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Filter", "Click");
		this.activity.titleView.setText(R.string.filter);
		this.activity.loadFilterThumbnails();
	}

	@Override
	public final void onRotateClick() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Rotation", "Click");
		this.activity.titleView.setText(R.string.orientation);
	}

	@Override
	public final void onColorClick() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "ColorAdjust", "Click");
		this.activity.titleView.setText(R.string.adjust);
	}
}
