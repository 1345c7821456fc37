package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bralator.beautycamera.R;

/**
 * Row of brightness, contrast and saturation buttons whose clicks go to a ColorSetListener.
 */
public class ColorSetLayout extends LinearLayout {

	public ColorSetLayout(Context context) {
		super(context);
		initViews(context);
	}

	public ColorSetLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public ColorSetLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * These ids must exist in ui_color_sets as CenterTextView views, or the cast or the listener
	 * setup throws.
	 */
	private void initViews(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_color_sets, this, true);
		this.brightnessButton = (CenterTextView)this.findViewById(R.id.btn_brightness);
		this.contrastButton = (CenterTextView)this.findViewById(R.id.btn_contrast);
		this.saturationButton = (CenterTextView)this.findViewById(R.id.btn_saturation);
		
		this.brightnessButton.setOnClickListener(new BrightnessClickListener(this));
		
		this.contrastButton.setOnClickListener(new ContrastClickListener(this));
		
		this.saturationButton.setOnClickListener(new SaturationClickListener(this));
	}
	
	/**
	 * Read by the click listener classes at click time, so it can be set after inflation; while
	 * null, clicks are dropped.
	 */
	ColorSetListener listener;
	
	public final void setListener(ColorSetListener listener){
		this.listener = listener;
	}
	
	private CenterTextView brightnessButton;
	private CenterTextView contrastButton;
	private CenterTextView saturationButton;
}
