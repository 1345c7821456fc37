package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnConfirmListener;

final class ConfirmActionListener implements OnConfirmListener {
	final BeautyCameraActivity activity;

	ConfirmActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		BeautyCameraActivity.confirmAction(this.activity);
	}

	@Override
	public final void onCancel() {
		this.activity.cancelSubMenu();
	}
}
