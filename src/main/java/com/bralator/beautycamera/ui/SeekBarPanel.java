/*
 * Puts a title and two buttons around a SeekBarWithTextView. Value formatting, range, progress and
 * drag callbacks pass straight through to the inner seek bar. The two buttons are handled by
 * separate click-listener classes that read this panel's SeekBarPanelListener.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralator.beautycamera.R;

//SeekBarPanel is the view managing a SeekBarWithTextView together with
//a title and cancel/submit buttons.
public class SeekBarPanel extends RelativeLayout {
	
	public SeekBarPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public SeekBarPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SeekBarPanel(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Every constructor calls this before any setter can run, since the setters use titleView and
	 * seekBar found here.
	 */
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.ui_seekbar_panel, this, true);
		
		ImageView cancelView = (ImageView)this.findViewById(R.id.panel_cancel);
		ImageView submitView = (ImageView)this.findViewById(R.id.panel_submit);
		this.titleView = (TextView)this.findViewById(R.id.panel_title);
		this.seekBar = (SeekBarWithTextView)this.findViewById(R.id.panel_seekbar);
		
		// Each helper holds this panel so it can read listener when clicked.
		cancelView.setOnClickListener(new SeekBarPanelCancelClickListener(this));
		submitView.setOnClickListener(new SeekBarPanelConfirmClickListener(this));
	}
	
	public final void setTitle(String title){
		this.titleView.setText(title);
	}
	
	/**
	 * Resolves the string through the context before setting it; an unknown id throws.
	 */
	public final void setTitleRes(int resid){
		this.titleView.setText(this.getContext().getString(resid));
	}
	
	/**
	 * Receives every raw SeekBar callback. On user drags, the inner view updates its value label
	 * first.
	 */
	public final void setSeekBarListener(SeekBar.OnSeekBarChangeListener userListener){
		this.seekBar.setUserSeekBarListener(userListener);
	}
	
	public final void setValueFormatter(ValueFormatter formatter){
		this.seekBar.setValueFormatter(formatter);
	}
	
	/**
	 * Does not refresh the value label; a later setProgress call does.
	 */
	public final void setMax(int max){
		this.seekBar.setMax(max);
	}
	
	/**
	 * The inner setProgress also refreshes the value label.
	 */
	public final void setProgress(int progress){
		this.seekBar.setProgress(progress);
	}
	
	/**
	 * Package-private so the cancel and submit click listeners can read it; getListener exposes it
	 * as well.
	 */
	SeekBarPanelListener listener;
	
	public final void setListener(SeekBarPanelListener listener){
		this.listener = listener;
	}

	public final SeekBarPanelListener getListener() {
		return listener;
	}
	
	private TextView titleView;
	private SeekBarWithTextView seekBar;
}
