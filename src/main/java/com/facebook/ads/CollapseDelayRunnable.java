/*
 * Starts a 300 ms collapse of the AdChoices view when posted after an expansion, but only if the
 * view is still expanded.
 */
package com.facebook.ads;

/*package*/ final class CollapseDelayRunnable implements Runnable {

	final ExpandAnimationListener listener;
	
	CollapseDelayRunnable(ExpandAnimationListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if(this.listener.adChoicesView.expanded) {
    		// The flag is cleared before animating, so a press during the collapse expands again
    		// rather than opening the link.
    		this.listener.adChoicesView.expanded = false;
    		CollapseAnimation animation = new CollapseAnimation(this);
    		animation.setDuration(300);
    		animation.setFillAfter(true);
    		this.listener.adChoicesView.startAnimation(animation);
    	}
	}

}
