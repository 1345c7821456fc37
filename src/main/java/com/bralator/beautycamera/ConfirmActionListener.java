/*
 * Panel listener for the adjustment sliders: confirm closes the panel through closeAdjustPanel,
 * and cancel calls the activity's cancelAdjustPanel.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.SeekBarPanelListener;

final class ConfirmActionListener implements SeekBarPanelListener {
	final BeautyCameraActivity activity;

	ConfirmActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		BeautyCameraActivity.closeAdjustPanel(this.activity);
	}

	@Override
	public final void onCancel() {
		this.activity.cancelAdjustPanel();
	}
}
