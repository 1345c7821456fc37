// Stand-in for Facebook Audience Network ad icon (size in dp)
package com.facebook.ads;

public final class AdIconInfo {
	private final int width;
	private final int height;

	AdIconInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
