package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnToolbarActionListener;

final class ToolbarActionListener implements OnToolbarActionListener {
	final BeautyCameraActivity activity;

	ToolbarActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		BeautyCameraActivity.onBackTapped(this.activity);
	}

	@Override
	public final void onSave() {
		BeautyCameraActivity.onSaveTapped(this.activity);
	}

	@Override
	public final void onCompare() {
		BeautyCameraActivity.onCompareTapped(this.activity);
	}

	@Override
	public final void onShare() {
		BeautyCameraActivity.onShareTapped(this.activity);
	}
}
