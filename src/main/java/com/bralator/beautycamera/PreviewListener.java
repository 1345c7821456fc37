package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnFilterItemListener;

final class PreviewListener implements OnFilterItemListener {
	final BeautyCameraActivity activity;

	PreviewListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFilterSelected(int filterId) {
		this.activity.setFilterType(filterId);
	}

	@Override
	public final void onFilterCleared() {
		BeautyCameraActivity.clearFilter(this.activity);
	}

	@Override
	public final boolean isBusy() {
		return this.activity.hasPendingExport;
	}
}
