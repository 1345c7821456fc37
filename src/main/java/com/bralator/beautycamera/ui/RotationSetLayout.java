/*
 * Inflates four rotate and flip buttons and forwards each click to the current
 * RotationSetListener, ignoring clicks while none is set. Rotate-left uses a separate listener
 * class that reads the package-private listener field. The other three use anonymous classes that
 * read the same field, so one setListener call applies to all four buttons.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralator.beautycamera.R;

public class RotationSetLayout extends LinearLayout {
	
	public RotationSetLayout(Context context) {
		super(context);
		initViews(context);
	}

	public RotationSetLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public RotationSetLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * Called from every constructor. The casts require the inflated layout's buttons to be
	 * CenterTextView instances.
	 */
	private void initViews(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_rotation_sets, this, true);
		this.rotateLeftButton = (CenterTextView)this.findViewById(R.id.btn_rotate_left);
		this.rotateRightButton = (CenterTextView)this.findViewById(R.id.btn_rotate_right);
		this.flipHorizontalButton = (CenterTextView)this.findViewById(R.id.btn_flip_horizontal);
		this.flipVerticalButton = (CenterTextView)this.findViewById(R.id.btn_flip_vertical);
		
		// The helper class holds this layout and reads its listener at click time.
		this.rotateLeftButton.setOnClickListener(new RotateLeftClickListener(this));
		
		// The listener field is read on each click, not captured here, so a later setListener call
		// still applies.
		this.rotateRightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onRotateRight();
				}
			}
		});
		
		this.flipHorizontalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onFlipHorizontal();
				}
			}
		});
		
		this.flipVerticalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onFlipVertical();
				}
			}
		});
	}
	
	/**
	 * Package-private so RotateLeftClickListener can reach it.
	 */
	RotationSetListener listener;
	
	public final void setListener(RotationSetListener listener){
		this.listener = listener;
	}
	
	private CenterTextView rotateLeftButton;
	private CenterTextView rotateRightButton;
	private CenterTextView flipHorizontalButton;
	private CenterTextView flipVerticalButton;
}
