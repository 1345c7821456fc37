// Stand-in for Facebook Audience Network AdSize
package com.facebook.ads;

public final class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize(50);
	public static final AdSize INTERSTITIAL = new AdSize(0);
	public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

	private final int height;

	private AdSize(int height) {
		this.height = height;
	}

	// Height in dp
	public int getHeight() {
		return this.height;
	}
}
