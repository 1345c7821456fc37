/*
 * Turns horizontal touch gestures on the result page into page scrolls. It records where a gesture
 * starts and ends in the activity's fields and sets a slide direction once the distance passes a
 * dimension threshold. It then asks the activity to scroll to its computed target.
 */
package com.bralator.beautycamera;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class ResultPageSwipeListener implements View.OnTouchListener {

	final ResultPageActivity activity;
	
	ResultPageSwipeListener (ResultPageActivity c) {
		this.activity = c;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float curX = event.getX();
		event.getY();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.downX = curX;
				Log.e("test","mEventDownX:"+activity.downX);
				break;
			case MotionEvent.ACTION_MOVE:
				// After a finished swipe, the first move of the next gesture re-anchors the start
				// x and clears the flag.
				if (activity.swiping) {
					activity.downX = curX;
					activity.swiping = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				activity.upX = curX;
				// A downX of 0 counts as no recorded start, so nothing scrolls.
				if (activity.downX!=0) {
					activity.swiping = true;
					// With downX 300 and upX 100, the 200 px of leftward travel is compared to the
					// threshold. If neither direction passes it, the previous slideDirection is
					// kept.
					if (activity.downX - activity.upX > activity.getResources().getDimensionPixelSize(R.dimen.slide_move_inteval))
						activity.slideDirection = SlideDirection.SLIDE_LEFT;
					if (activity.upX - activity.downX > activity.getResources().getDimensionPixelSize(R.dimen.slide_move_inteval))
						activity.slideDirection = SlideDirection.SLIDE_RIGHT;
					activity.scrollToPage(activity.getScrollTarget());
				}
							
			break;
			default:
			break;
		}
		// Not consuming the event lets the view scroll normally.
		return false;
	}

}
