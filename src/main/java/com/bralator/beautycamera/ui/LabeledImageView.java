package com.bralator.beautycamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image button that writes its word (its content description) in its bottom padding, under the image,
 * so a button whose image is a plain shape still says what it does; hidden or shown with the button.
 */
public class LabeledImageView extends ImageView {

	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabeledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		labelPaint.setShadowLayer(2, 0, 0, Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		// Centres the text in the bottom padding: height 100, padding 20, ascent -10, descent 3
		// give baseline 93.5.
		float baseline = getHeight() - (getPaddingBottom() + fm.ascent + fm.descent) / 2;
		// The content description must be set: a null one throws here.
		canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, labelPaint);
	}
}
