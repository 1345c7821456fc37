/*
 * Caches a row's title and checkbox so recycled rows skip view lookups.
 */
package com.bralator.beautycamera.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {

	CheckBox		checkBox;
	TextView		titleView;
	final DateFormatAdapter adapter;

	ViewHolder(DateFormatAdapter adapter) {
		this.adapter = adapter;
	}
}
