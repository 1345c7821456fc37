/*
 * A menu of four buttons, each paired with a panel: a smoothing seek bar, the filter strip, the
 * colour set and the rotation set. Every click goes through onMenuItemClick. That method shows the
 * matching panel, switches the button icons, moves the indicator under the button after layout,
 * and then notifies the MenuListener. Sub-panel listeners are set through this class, and the seek
 * bar and filter layout are exposed for direct set-up by the caller.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralator.beautycamera.R;

public class MenuLayout extends RelativeLayout {

	public MenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public MenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MenuLayout(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * All four buttons share one MenuClickListener. Every child view must be found before the
	 * final call, which selects the smoothing item.
	 */
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.menu, this, true);
		MenuClickListener defaultListener = new MenuClickListener(this);
		
		this.smoothButton = (ImageView)this.findViewById(R.id.menu_smooth);
		this.smoothButton.setOnClickListener(defaultListener);
		
		this.filterButton = (ImageView)this.findViewById(R.id.menu_filter);
		this.filterButton.setOnClickListener(defaultListener);
		
		this.colorButton = (ImageView)this.findViewById(R.id.menu_color);
		this.colorButton.setOnClickListener(defaultListener);
		
		this.rotateButton = (ImageView)this.findViewById(R.id.menu_rotate);
		this.rotateButton.setOnClickListener(defaultListener);
		
		this.indicatorView = (ImageView)this.findViewById(R.id.menu_indicator);
		
		this.smoothSeekBar = (SeekBarWithTextView)this.findViewById(R.id.smooth_seekbar);
		
		this.filterLayout = (FilterLayout)this.findViewById(R.id.filter_set);
		
		this.colorSetLayout = (ColorSetLayout)this.findViewById(R.id.color_set);
		
		this.rotationSetLayout = (RotationSetLayout)this.findViewById(R.id.rotation_set);
		
		// Runs while listener is still null, so the smoothing panel starts visible and no callback
		// is sent.
		this.onMenuItemClick(this.smoothButton);
	}
	
	/**
	 * Accepts any view. An id that matches none of the four buttons hides every panel, turns every
	 * icon off and sends no callback.
	 */
	public final void onMenuItemClick(View v) {
		final int id = v.getId();
		
		// A new IndicatorPositionListener is added on each call and removes itself after the next
		// global layout.
		this.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorPositionListener(this, v));
		
		// The four checks are independent: for a button id, its panel is shown and the other three
		// are hidden.
		try {
			if(id == R.id.menu_smooth){
				smoothButton.setImageResource(R.drawable.icon_smooth_on);
				this.smoothSeekBar.setVisibility(View.VISIBLE);
			}
			else{
				smoothButton.setImageResource(R.drawable.icon_smooth_off);
				this.smoothSeekBar.setVisibility(View.GONE);
			}
			
			if(id == R.id.menu_filter){
				filterButton.setImageResource(R.drawable.icon_filter_selected);
				this.filterLayout.setVisibility(View.VISIBLE);
			}
			else{
				filterButton.setImageResource(R.drawable.icon_filter);
				this.filterLayout.setVisibility(View.GONE);
			}
			
			if(id == R.id.menu_color){
				colorButton.setImageResource(R.drawable.icon_picadjust_on);
				this.colorSetLayout.setVisibility(View.VISIBLE);
			}
			else{
				colorButton.setImageResource(R.drawable.icon_picadjust_off);
				this.colorSetLayout.setVisibility(View.GONE);
			}
			
			if(id == R.id.menu_rotate){
				rotateButton.setImageResource(R.drawable.icon_picrotate_on);
				this.rotationSetLayout.setVisibility(View.VISIBLE);
			}
			else{
				rotateButton.setImageResource(R.drawable.icon_picrotate_off);
				this.rotationSetLayout.setVisibility(View.GONE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		if(listener != null){
			// Each case ends in a break, so one click triggers at most one callback.
			switch(id){
				case R.id.menu_smooth:{
					listener.onSmoothClick();
				}
				break;
				case R.id.menu_filter:{
					listener.onFilterClick();
				}
				break;
				case R.id.menu_color:{
					listener.onColorClick();
				}
				break;
				case R.id.menu_rotate:{
					listener.onRotateClick();
				}
				break;
			}
		}
	}
	
	/**
	 * Package-private so IndicatorPositionListener can reposition it.
	 */
	ImageView indicatorView;
	
	private MenuListener listener;
	
	public final void setListener(MenuListener listener) {
		this.listener = listener;
	}

	private ImageView smoothButton;
	private ImageView filterButton;
	private ImageView colorButton;
	private ImageView rotateButton;
	
	private SeekBarWithTextView smoothSeekBar;
	private FilterLayout filterLayout;
	private ColorSetLayout colorSetLayout;
	private RotationSetLayout rotationSetLayout;

	/**
	 * Delegates to the child layout and does not store the listener here; it needs the child found
	 * during construction.
	 */
	public final void setColorSetListener(ColorSetListener colorSetListener) {
		this.colorSetLayout.setListener(colorSetListener);
		
	}

	public final void setRotationSetListener(RotationSetListener listener) {
		this.rotationSetLayout.setListener(listener);
		
	}

	/**
	 * Returned for callers to configure the smoothing range, progress and callbacks.
	 */
	public final SeekBarWithTextView getSmoothSeekBar() {
		return this.smoothSeekBar;
	}

	public final FilterLayout getFilterLayout() {
		return this.filterLayout;
	}
	
}
