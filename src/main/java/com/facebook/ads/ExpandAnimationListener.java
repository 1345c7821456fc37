/*
 * When the expansion ends, schedules the collapse task 3000 ms later. The listener passes itself
 * along so the task can read the view and the collapse widths.
 */
package com.facebook.ads;

import android.os.Handler;
import android.view.animation.Animation;

/*package*/ final class ExpandAnimationListener implements Animation.AnimationListener {

	final AdChoicesView adChoicesView;
	// Start and end widths of the collapse that follows the expansion.
	final int startWidth;
	final int endWidth;
	
	ExpandAnimationListener(AdChoicesView adChoicesView, int startWidth, int endWidth) {
		this.adChoicesView = adChoicesView;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// A Handler built this way posts to the calling thread's looper, which for animation
		// callbacks is the UI thread.
		Handler h = new Handler();
		h.postDelayed(new CollapseDelayRunnable(this), 3000);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}
	
}
