/*
 * An ImageView that takes the width it is offered and sets its height to keep the drawable's
 * aspect ratio.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioScaleImageView extends ImageView {
	
	public RatioScaleImageView(Context context) {
		super(context);
	}

	public RatioScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RatioScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Falls back to normal measuring when there is no drawable or its intrinsic width is zero,
		// which also avoids dividing by zero.
		if(this.getDrawable() == null || this.getDrawable().getIntrinsicWidth() == 0)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else{
			int width = MeasureSpec.getSize(widthMeasureSpec);
		    // Example: width 300 with a 400x200 drawable gives height 150. The size part of the
		    // spec is used whatever its mode, and the division truncates.
		    this.setMeasuredDimension(width, width * this.getDrawable().getIntrinsicHeight() / this.getDrawable().getIntrinsicWidth());
		}
	}
}
