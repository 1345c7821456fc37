/*
 * Dims the entry screen's recent image while it is pressed and restores full opacity on release.
 */
package com.bralator.beautycamera;

import android.view.MotionEvent;
import android.view.View;

final class EntryAlphaTouchListener implements View.OnTouchListener {
	
	final EntryActivity activity;
	
	EntryAlphaTouchListener(EntryActivity context) {
        this.activity = context;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// 204 of 255 is 80% opacity.
			activity.recentImage.setAlpha(204);
		}
		else if(event.getAction()==MotionEvent.ACTION_UP){
			activity.recentImage.setAlpha(255);
		}
		// Not consuming the touch lets click listeners on the view still fire.
		return false;
	}
}
