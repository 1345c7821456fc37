/*
 * Shows a slider value shifted down by 25, so a slider of 0 to 50 reads -25 to 25; for example, 10
 * shows "-15" and 25 shows "0".
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.ValueFormatter;

final class OffsetLabelFormatter implements ValueFormatter {
	final BeautyCameraActivity activity;

	OffsetLabelFormatter(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String format(int value) {
		return String.valueOf(value - 25);
	}
}
