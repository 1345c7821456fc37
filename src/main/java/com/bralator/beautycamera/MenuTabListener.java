package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnMenuTabSelectedListener;
import com.bralator.analytics.AnalyticsTracker;

final class MenuTabListener implements OnMenuTabSelectedListener {
	final BeautyCameraActivity activity;

	MenuTabListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBeautifySelected() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Beautify", "Click");
		this.activity.titleView.setText(R.string.beauty);
		this.activity.showSmoothMenu();
	}

	@Override
	public final void onFilterSelected() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Filter", "Click");
		this.activity.titleView.setText(R.string.filter);
		this.activity.showFilterMenu();
	}

	@Override
	public final void onRotationSelected() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "Rotation", "Click");
		this.activity.titleView.setText(R.string.orientation);
	}

	@Override
	public final void onAdjustSelected() {
		AnalyticsTracker.trackEvent(this.activity, "ImageBeautify", "ColorAdjust", "Click");
		this.activity.titleView.setText(R.string.adjust);
	}
}
