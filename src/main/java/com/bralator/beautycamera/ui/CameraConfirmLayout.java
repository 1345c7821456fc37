/*
 * Inflates a bar of three image buttons and routes each button's click, through its own small
 * click-listener object, to the CameraConfirmListener that was set last. The listener field is
 * read at click time, so it can be set or replaced after construction, and clicks are ignored
 * while it is null.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralator.beautycamera.R;

public class CameraConfirmLayout extends LinearLayout {
	public CameraConfirmLayout(Context context) {
		super(context);
		initViews(context);
	}

	public CameraConfirmLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CameraConfirmLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * Every constructor calls this. The casts assume the inflated layout holds ImageViews with
	 * these ids, or construction fails.
	 */
	private void initViews(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_camera_confirm, this, true);
		
		this.reshotView = (ImageView)this.findViewById(R.id.reshot);
		this.cancelView = (ImageView)this.findViewById(R.id.cancel);
		this.confirmView = (ImageView)this.findViewById(R.id.confirm);
		
		this.reshotView.setOnClickListener(new ReshotClickListener(this));
		
		this.cancelView.setOnClickListener(new CancelClickListener(this));
		
		this.confirmView.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * Package-private so the click listeners in this package can read it.
	 */
	CameraConfirmListener listener;
	
	public final void setListener(CameraConfirmListener listener){
		this.listener = listener;
	}
	
	private ImageView reshotView;
	private ImageView cancelView;
	private ImageView confirmView;

}
