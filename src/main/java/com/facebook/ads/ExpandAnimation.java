/*
 * Widens the AdChoices view from its start width to its end width, and each frame gives the label
 * exactly the width added so far.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/*package*/ final class ExpandAnimation extends Animation {

	final AdChoicesView adChoicesView;
	final int startWidth;
	final int endWidth;
	
	ExpandAnimation(AdChoicesView adChoicesView, int startWidth, int endWidth) {
		super();
		
		this.adChoicesView = adChoicesView;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// E.g. 40 to 108 at time 0.25 gives 40 + 68 * 0.25 = 57, so the label is 17 px wide.
		int width = (int)(this.startWidth + ((this.endWidth - this.startWidth) * interpolatedTime));
		
		this.adChoicesView.getLayoutParams().width = width;
		this.adChoicesView.requestLayout();
		
		this.adChoicesView.adChoicesText.getLayoutParams().width = width - this.startWidth;
		this.adChoicesView.adChoicesText.requestLayout();
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
