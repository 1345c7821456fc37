/*
 * Connects the filter list to the activity: selecting an item sets the filter type, and tapping
 * the selected item again opens the filter strength panel.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.FilterListener;

final class PreviewListener implements FilterListener {
	final BeautyCameraActivity activity;

	PreviewListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int filterId) {
		this.activity.setFilterType(filterId);
	}

	@Override
	public final void onSelectedItemClick() {
		BeautyCameraActivity.showFilterAlphaPanel(this.activity);
	}

	@Override
	public final boolean isSelectionBlocked() {
		// Selection is refused while a draw callback has drawing set.
		return this.activity.drawing;
	}
}
