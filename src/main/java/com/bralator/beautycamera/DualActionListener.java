package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnConfirmListener;

final class DualActionListener implements OnConfirmListener {
	final BeautyCameraActivity activity;

	DualActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		BeautyCameraActivity.confirmAction(this.activity);
	}

	@Override
	public final void onCancel() {
		BeautyCameraActivity.cancelAction(this.activity);
	}
}
