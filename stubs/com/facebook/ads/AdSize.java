// Stand-in for Facebook Audience Network AdSize
package com.facebook.ads;

public final class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize(320, 50);
	public static final AdSize INTERSTITIAL = new AdSize(0, 0);
	public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// Width and height in dp; -1 is the full width
	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
