/*
 * Rate prompt with four buttons, each wired to its own listener that dismisses the dialog before
 * acting.
 */
package com.bralator.beautycamera.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bralator.beautycamera.R;

public final class RateDialog extends BaseDialog {

	public RateDialog(Context context) {
		super(context);
	}

	@Override protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_rate_dialog);
		// Without a tag the layout's own title text stays.
		if (getTag() != null) {
			((TextView) findViewById(R.id.dialog_title)).setText(getTag());
		}
		findViewById(R.id.btn_give5star).setOnClickListener(new GiveFiveStarClickListener(this));
		findViewById(R.id.btn_later).setOnClickListener(new RateLaterClickListener(this));
		findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Stores the title as the tag; onCreate reads it once, so set it before the first show.
	 */
	public final void setTitleText(String text) {
		setTag(text);
	}
}
