/*
 * Handles presses on an AdChoices view. The first press widens the view to show its label, and a
 * press while widened opens the ad's AdChoices link in a browsable activity. The view's expanded
 * flag is shared with the expand and collapse classes, and the delayed collapse clears it.
 */
package com.facebook.ads;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/*package*/ final class AdChoicesTouchListener implements View.OnTouchListener {

	final AdChoicesView adChoicesView;
	
	AdChoicesTouchListener(AdChoicesView adChoicesView) {
		this.adChoicesView = adChoicesView;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		
		// Only ACTION_DOWN is consumed; every other action returns false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.adChoicesView.expanded) {
				Intent intent = new Intent();
            	intent.setAction(Intent.ACTION_VIEW);
            	intent.addCategory(Intent.CATEGORY_BROWSABLE);
            	intent.setData(Uri.parse(this.adChoicesView.adData.getAdChoicesLinkUrl()));
            	this.adChoicesView.context.startActivity(intent);
			} else {
				Paint widthCalcPaint = new Paint();
				widthCalcPaint.setTextSize(this.adChoicesView.adChoicesText.getTextSize());
				// The added width is the measured label text at the label's size plus 4 dp; e.g.
				// 60 px of text at density 2.0 gives 68 px.
				int textPixelWidth = Math.round(
						widthCalcPaint.measureText("AdChoices") +
						(4 * this.adChoicesView.metrics.density));
				
				int startWidth = this.adChoicesView.getWidth();
				int endWidth = startWidth + textPixelWidth;
				
				// The flag is set before animating, so a press during the expansion opens the link
				// instead of expanding again.
				this.adChoicesView.expanded = true;
				Animation animation = new ExpandAnimation(this.adChoicesView, startWidth, endWidth);
				// The widths are passed swapped, so the later collapse runs from the widened width
				// back to the original one.
				animation.setAnimationListener(new ExpandAnimationListener(this.adChoicesView, endWidth, startWidth));
				animation.setDuration(300);
				animation.setFillAfter(true);
				this.adChoicesView.startAnimation(animation);
			}
			
			result = true;
		}
		
		return result;
	}

}
