/*
 * When run, smoothly scrolls the result page's scroll view to a fixed horizontal offset, with y
 * kept at 0.
 */
package com.bralator.beautycamera;

final class ScrollRunnable implements Runnable {
	
	final ResultPageActivity activity;
	
	private final int scrollX;	
	
	ScrollRunnable(ResultPageActivity c, int x) {
		this.activity = c;
        scrollX = x;
	 }
	
	public final void run() {
		 activity.scrollView.smoothScrollTo(scrollX, 0);
		 
	}
}
