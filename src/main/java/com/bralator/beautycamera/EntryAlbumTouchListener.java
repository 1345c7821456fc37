/*
 * Gives the entry screen's album button pressed feedback: its background is swapped on finger down
 * and the oval is restored on finger up.
 */
package com.bralator.beautycamera;

import android.view.MotionEvent;
import android.view.View;

final class EntryAlbumTouchListener implements View.OnTouchListener {

	final EntryActivity activity;
	
	EntryAlbumTouchListener(EntryActivity ctx) {
        this.activity = ctx;
	}
	
	public final boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			activity.albumImage.setBackgroundResource(R.drawable.home_button_bg_pressed);

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			activity.albumImage.setBackgroundResource(R.drawable.green_oval);
		}

		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}

}
