// Stand-in for Facebook Audience Network native ad data: nothing is ever loaded into it
package com.facebook.ads;

import android.widget.ImageView;

public class NativeAdData {
	LegacyAdListener legacyListener;
	AdListener adListener;
	private AdIconInfo adChoicesIcon;
	private String adChoicesLinkUrl;

	public AdIconInfo getAdChoicesIcon() {
		return this.adChoicesIcon;
	}

	public String getAdChoicesLinkUrl() {
		return this.adChoicesLinkUrl;
	}

	// Downloads the icon into the view: there is no icon
	public static void displayImage(AdIconInfo icon, ImageView view) {
	}
}
