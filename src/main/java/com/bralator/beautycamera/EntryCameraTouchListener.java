/*
 * Gives the entry screen's camera button pressed feedback: its background is swapped on finger
 * down and the oval is restored on finger up.
 */
package com.bralator.beautycamera;

import android.view.MotionEvent;
import android.view.View;

final class EntryCameraTouchListener implements View.OnTouchListener {

	final EntryActivity activity;
	
	EntryCameraTouchListener(EntryActivity ctx) {
        this.activity = ctx;
	}
	
	public final boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			activity.cameraImage.setBackgroundResource(R.drawable.home_button_bg_pressed);

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			activity.cameraImage.setBackgroundResource(R.drawable.green_oval);
		}

		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}

}
