/*
 * A LinearLayout subclass with no behaviour of its own; it offers only the two constructors used
 * when inflating from XML.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HistoryStackLayout extends LinearLayout {
	public HistoryStackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HistoryStackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
}
