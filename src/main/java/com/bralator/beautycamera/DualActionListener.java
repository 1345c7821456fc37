/*
 * Panel listener for the filter strength slider: confirm closes the panel just as
 * ConfirmActionListener does, while cancel calls cancelFilterAlpha instead.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.SeekBarPanelListener;

final class DualActionListener implements SeekBarPanelListener {
	final BeautyCameraActivity activity;

	DualActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		BeautyCameraActivity.closeAdjustPanel(this.activity);
	}

	@Override
	public final void onCancel() {
		BeautyCameraActivity.cancelFilterAlpha(this.activity);
	}
}
