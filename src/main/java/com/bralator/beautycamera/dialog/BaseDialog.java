/*
 * Base for the app's dialogs: applies the transparent theme, stays open on outside touches, and
 * keeps a tag subclasses show as title.
 */
package com.bralator.beautycamera.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bralator.beautycamera.R;

public class BaseDialog extends Dialog {

	private String	tag;

	public BaseDialog(Context context) {
		super(context, R.style.dialog_theme_transparent);
		setCanceledOnTouchOutside(false);
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
}
