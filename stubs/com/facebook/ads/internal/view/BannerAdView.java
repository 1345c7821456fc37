// Stand-in for Facebook Audience Network BannerAdView
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
	public BannerAdView(Context context) {
		super(context);
	}
}
