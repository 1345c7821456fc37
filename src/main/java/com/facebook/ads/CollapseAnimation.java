/*
 * Shrinks the AdChoices view back from its widened width. Both widths come from the expand
 * listener, reached through the collapse task. willChangeBounds returns true because every frame
 * changes layout widths.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/*package*/ final class CollapseAnimation extends Animation {

	final CollapseDelayRunnable collapseTask;
	
	CollapseAnimation(CollapseDelayRunnable collapseTask) {
		super();
		this.collapseTask = collapseTask;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear interpolation: widths 108 to 40 at time 0.5 give 74, the label gets 74 - 40 = 34,
		// and it reaches 0 at the end.
		int width = (int)(this.collapseTask.listener.startWidth + ((this.collapseTask.listener.endWidth - this.collapseTask.listener.startWidth) * interpolatedTime));
		this.collapseTask.listener.adChoicesView.getLayoutParams().width = width;
		this.collapseTask.listener.adChoicesView.requestLayout();
		
		this.collapseTask.listener.adChoicesView.adChoicesText.getLayoutParams().width = width - this.collapseTask.listener.endWidth;
		this.collapseTask.listener.adChoicesView.adChoicesText.requestLayout();
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
