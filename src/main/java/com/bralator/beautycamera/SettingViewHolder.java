/*
 * Caches a settings row's views; heading rows fill only title, leaving detail and icon null.
 */
package com.bralator.beautycamera;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingViewHolder {
	final SettingAdapter adapter;
	TextView title;
	TextView detail;
	ImageView icon;
	
	SettingViewHolder (SettingAdapter a) {
		adapter = a;
	}
}
