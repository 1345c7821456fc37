/*
 * After a flip, removes the view swapped into nextView and clears that reference, so only the
 * current view stays attached.
 */
package com.facebook.ads;

import android.view.animation.Animation;

/*package*/ final class FlipEndListener implements Animation.AnimationListener {

	final AdView adView;
	
	FlipEndListener(AdView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.adView.removeView(this.adView.nextView);
		this.adView.nextView = null;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}
	
}
