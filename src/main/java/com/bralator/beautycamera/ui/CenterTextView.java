/*
 * Draws its text and one compound drawable as a single block centred in the view, by shifting the
 * canvas before the normal TextView drawing runs. A left or right drawable shifts the block
 * horizontally; otherwise a top or bottom drawable shifts it vertically. With no compound drawable
 * it draws as a plain TextView.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {

	public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterTextView(Context context) {
		super(context);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables != null) {
	        // Indices follow getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. Only
	        // one side's width is counted, so a view with both a left and a right drawable centres
	        // as if it had only the left one.
	        if(drawables[0] != null || drawables[2] != null){
	        	
	        	Paint paint = this.getPaint();
	        	String text = this.getText().toString();
	        	
	            float textWidth = paint.measureText(text);
	            int drawableWidth = 0;
	            int drawablePadding = getCompoundDrawablePadding();
	            if (drawables[0] != null) {
	                drawableWidth = drawables[0].getIntrinsicWidth();
	            } else if(drawables[2] != null) {
	                drawableWidth = drawables[2].getIntrinsicWidth();
	            }
	
	            float bodyWidth = textWidth + drawableWidth + drawablePadding;
	            // Example: a view 200 wide with text 80, drawable 24 and padding 8 gives a body of
	            // 112 and a shift of 44 pixels to the right.
	            canvas.translate((getWidth() - bodyWidth) / 2, 0);
	        }
	        else if(drawables[1] != null || drawables[3] != null){
	        	
	        	Paint paint = this.getPaint();
	        	Paint.FontMetrics fm = paint.getFontMetrics();
	            // The height comes from one line's font metrics, so the vertical centring counts a
	            // single line of text.
	            float textHeight =  (float) Math.ceil(fm.descent - fm.ascent);
	            
	            int drawableHeight = 0;
	            int drawablePadding = getCompoundDrawablePadding();
	            if (drawables[1] != null) {
	            	drawableHeight = drawables[1].getIntrinsicHeight();
	            } else if(drawables[3] != null) {
	            	drawableHeight = drawables[3].getIntrinsicHeight();
	            }
	
	            float bodyHeight = textHeight + drawableHeight + drawablePadding;
	            canvas.translate(0, (getHeight() - bodyHeight) / 2);
	        }
        }
        
        // The translation stays on the canvas, so the superclass draws text and drawable offset by
        // it.
        super.onDraw(canvas);
    }
}
