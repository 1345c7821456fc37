package com.bralator.beautycamera;

import android.view.MotionEvent;
import android.view.View;

final class CompareTouchListener implements View.OnTouchListener {
	final BeautyCameraActivity activity;

	CompareTouchListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		v.performClick();
		if (event.getAction() == 0) {
			BeautyCameraActivity.showOriginal(this.activity);
			result = true;
		} else if (event.getAction() == 1) {
			BeautyCameraActivity.showProcessed(this.activity);
			result = true;
		}
		return result;
	}
}
