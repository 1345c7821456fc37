/*
 * Formats a slider value as plain decimal text, so 30 becomes "30"; the stored activity plays no
 * part in the result.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.ValueFormatter;

final class IdentityLabelFormatter implements ValueFormatter {
	final BeautyCameraActivity activity;

	IdentityLabelFormatter(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String format(int value) {
		return String.valueOf(value);
	}
}
