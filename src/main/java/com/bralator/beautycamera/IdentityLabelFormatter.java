package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.LabelFormatter;

final class IdentityLabelFormatter implements LabelFormatter {
	final BeautyCameraActivity activity;

	IdentityLabelFormatter(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String format(int value) {
		return String.valueOf(value);
	}
}
