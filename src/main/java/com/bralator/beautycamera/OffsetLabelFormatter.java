package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.LabelFormatter;

final class OffsetLabelFormatter implements LabelFormatter {
	final BeautyCameraActivity activity;

	OffsetLabelFormatter(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String format(int value) {
		return String.valueOf(value - 25);
	}
}
