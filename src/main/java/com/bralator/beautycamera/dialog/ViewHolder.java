package com.bralator.beautycamera.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {

	CheckBox		checkBox;
	TextView		titleView;
	final DateFormatAdapter adapter;

	private ViewHolder(DateFormatAdapter adapter) {
		this.adapter = adapter;
	}

	ViewHolder(DateFormatAdapter adapter, byte unused) {
		this(adapter);
	}
}
