/*
 * Caches one language row's title and detail views so recycled rows skip view lookups.
 */
package com.bralator.beautycamera;

import android.widget.TextView;

final class LanguageSettingViewHolder {
	final LanguageSettingAdapter adapter;
	
	TextView title;
	TextView detail;

	LanguageSettingViewHolder(LanguageSettingAdapter a) {
		adapter = a;
	}
}
