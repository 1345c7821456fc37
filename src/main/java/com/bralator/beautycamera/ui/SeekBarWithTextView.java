/*
 * A SeekBar with a text label that follows the thumb. Drag callbacks refresh the label and then go
 * to an optional user listener; setProgress and a layout listener also refresh it. The label text
 * comes from an optional ValueFormatter. Its left margin is computed from the thumb bounds, read
 * through the public getter from API 16 and by reflection on older versions.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralator.beautycamera.R;
import com.bralator.util.DisplayUtil;

import java.lang.reflect.Field;

public class SeekBarWithTextView extends RelativeLayout{

	public SeekBarWithTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SeekBarWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SeekBarWithTextView(Context context) {
		super(context);
		initViews(context);
	}
	
	/**
	 * Called from every constructor; the casts require these ids to name a SeekBar and a TextView
	 * in the inflated layout.
	 */
	private void initViews(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.seekbar_textview, this, true);
		this.seekBar = (SeekBar)this.findViewById(R.id.seekbar);
		this.valueView = (TextView)this.findViewById(R.id.seekbar_textview);
		
		this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if(userListener != null)
					userListener.onStopTrackingTouch(seekBar);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if(userListener != null)
					userListener.onStartTrackingTouch(seekBar);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags update the label here. Programmatic changes rely on setProgress
				// calling updateValueText itself.
				if(fromUser)
					updateValueText();
				if(userListener != null)
					userListener.onProgressChanged(seekBar, progress, fromUser);
			}
		});
		
		// Registers a layout listener that receives this view, so the label can be placed once
		// sizes are known.
		this.getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarWithTextViewLayoutListener(this));
	}
	
	/**
	 * Without a formatter, the raw progress integer is shown. The margin then uses the label's
	 * current width, which may still match the previous text until the next layout.
	 */
	final void updateValueText(){
		if(this.formatter == null)
			this.valueView.setText(this.seekBar.getProgress() + "");
		else
			this.valueView.setText(this.formatter.format(this.seekBar.getProgress()));
		
		this.updateValuePosition();
	}
	
	public final void setUserSeekBarListener(SeekBar.OnSeekBarChangeListener userListener){
		this.userListener = userListener;
	}
	
	public final void setValueFormatter(ValueFormatter formatter){
		this.formatter = formatter;
	}
	
	/**
	 * Does not refresh the label; a following setProgress call does.
	 */
	public final void setMax(int max){
		this.seekBar.setMax(max);
	}
	
	/**
	 * The label is updated here because onProgressChanged refreshes it only for user changes.
	 */
	public final void setProgress(int progress){
		this.seekBar.setProgress(progress);
		this.updateValueText();
	}
	
	// Looks up the seek bar's private "mThumb" drawable by reflection (used below API 16).
	private Drawable findThumbDrawable(){
        // Walks from the runtime class upward, stopping before Object, and checks the declared
        // fields of each class.
        Class<?> seekBarCls = seekBar.getClass();
        Field mThumbField = null;

        Class<?> currentCls = seekBarCls;
        searching:
        while(!Object.class.equals(currentCls) && currentCls != null){
            Field[] thisfields = currentCls.getDeclaredFields();

            for(Field f : thisfields){
                // Both the name and the exact Drawable type must match; a field with that name but
                // another declared type is skipped.
                if("mThumb".equals(f.getName())
                        && Drawable.class.equals(f.getType())){
                    mThumbField = f;
                    break searching;
                }
            }

            currentCls = currentCls.getSuperclass();
        }

        // Returns null when the field is absent or cannot be read; the caller then keeps its
        // centred default margin.
        if(mThumbField != null){
            // The field is private, and this lookup repeats on every label update on this path.
            mThumbField.setAccessible(true);
            try {
                return (Drawable) mThumbField.get(seekBar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
	
	final void updateValuePosition(){
		LayoutParams layout = (LayoutParams)valueView.getLayoutParams();
		// The default centres the label over the seek bar.
		int leftMargin = seekBar.getWidth()/2 - valueView.getWidth()/2;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
		    // Example: a thumb centred at 120 with a label 40 wide gives a margin of 100.
		    leftMargin = seekBar.getThumb().getBounds().centerX() - valueView.getWidth()/2;
		    
		    // Keeps the label within the thumb's travel. With seek bar width 300, thumb width 30
		    // and label 40, the margin stays between -5 and 245.
		    if(leftMargin < seekBar.getThumb().getBounds().width()/2 - valueView.getWidth()/2)
            {
		        leftMargin = seekBar.getThumb().getBounds().width()/2 - valueView.getWidth()/2;
            }
		    else if(leftMargin > seekBar.getWidth() - seekBar.getThumb().getBounds().width()/2 - valueView.getMeasuredWidth())
		    {
		    	leftMargin = seekBar.getWidth() - seekBar.getThumb().getBounds().width()/2 - valueView.getMeasuredWidth();
		    }
		}
		else{
		    Drawable img = findThumbDrawable();
            if(img != null)
            {
            	leftMargin = img.getBounds().centerX() - valueView.getWidth()/2;
            	
            	if(leftMargin < img.getBounds().width()/2 - valueView.getWidth()/2)
            	{
            		leftMargin = img.getBounds().width()/2 - valueView.getWidth()/2;
            	}
            	else if(leftMargin > seekBar.getWidth() - img.getBounds().width()/2 - valueView.getMeasuredWidth())
    		    {
            		// This upper bound subtracts the full thumb width and half the label width,
            		// unlike the test just above it.
            		leftMargin =  seekBar.getWidth() - img.getBounds().width() - valueView.getMeasuredWidth()/2;
    		    } 
            }
            // An 8 dp offset is added on this path only, including when no thumb was found.
            leftMargin += DisplayUtil.dpToPx(this.getContext(), 8.0F);
		}
		
		// An unchanged margin skips setLayoutParams, which would request a new layout.
		if(layout.leftMargin == leftMargin) return;
		layout.leftMargin = leftMargin;
		valueView.setLayoutParams(layout);
	}

	private SeekBar seekBar;
	private TextView valueView;
	/**
	 * Package-private; when set, it receives every SeekBar callback.
	 */
	SeekBar.OnSeekBarChangeListener userListener;
	private ValueFormatter formatter;
}
