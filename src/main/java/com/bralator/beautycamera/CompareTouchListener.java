/*
 * Gives a press-and-hold comparison: ACTION_DOWN shows the unprocessed image and ACTION_UP shows
 * the processed one, and other actions are not consumed.
 */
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
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			BeautyCameraActivity.showOriginal(this.activity);
			// Returning true on ACTION_DOWN is what lets this view receive the ACTION_UP that
			// restores the processed image.
			result = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			BeautyCameraActivity.showProcessed(this.activity);
			result = true;
		}
		return result;
	}
}
