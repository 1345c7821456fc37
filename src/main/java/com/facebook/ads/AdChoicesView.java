/*
 * Builds the AdChoices badge: a relative layout sized to the ad's icon plus padding, holding the
 * icon on the left and a single-line "AdChoices" label. Every size is the icon's dp size scaled by
 * screen density. A touch listener widens the view to reveal the label and, once widened, opens
 * the link. Its package-private fields are read and changed by that listener and by the animation
 * classes.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A view containing a button to display the reason the user is seeing an ad.
 */
public final class AdChoicesView extends RelativeLayout {

	final Context context;
	final NativeAdData adData;
	/**
	 * True from the expanding press until the delayed collapse starts.
	 */
	boolean expanded = false;
	final DisplayMetrics metrics;
	TextView adChoicesText;
	
	public AdChoicesView(Context context, NativeAdData adData) {
		super(context);
		
		this.context = context;
		this.adData = adData;
		this.metrics = this.context.getResources().getDisplayMetrics();
		
		AdIconInfo info = this.adData.getAdChoicesIcon();
		// The container is 4 dp wider and 2 dp taller than the icon; e.g. a 16x16 icon at density
		// 2.0 gives 40x36 px.
		RelativeLayout.LayoutParams thisLayoutParams = new RelativeLayout.LayoutParams(
	            Math.round((info.getWidth() + 4) * this.metrics.density),
	            Math.round((info.getHeight() + 2) * this.metrics.density));
		this.setLayoutParams(thisLayoutParams);
		
		this.setOnTouchListener(new AdChoicesTouchListener(this));
		
		ImageView img = new ImageView(this.context);
		this.addView(img);
		
		RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
	            Math.round(info.getWidth() * this.metrics.density),
	            Math.round(info.getHeight() * this.metrics.density));
		imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		imgLayoutParams.setMargins(
		            Math.round(4 * this.metrics.density),
		            Math.round(2 * this.metrics.density),
		            Math.round(2 * this.metrics.density),
		            Math.round(2 * this.metrics.density));
		img.setLayoutParams(imgLayoutParams);
		
		NativeAdData.displayImage(info, img);
		
		this.adChoicesText = new TextView(this.context);
		this.addView(this.adChoicesText);
		
		// A zero width keeps the label hidden until an animation assigns it the width added to the
		// container.
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, img.getId());
		textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		this.adChoicesText.setLayoutParams(textLayoutParams);
		this.adChoicesText.setSingleLine();
		this.adChoicesText.setText("AdChoices");
		this.adChoicesText.setTextSize(10);
		this.adChoicesText.setTextColor(0xffBDC1C9);
		
		this.expanded = false;
	}
}
