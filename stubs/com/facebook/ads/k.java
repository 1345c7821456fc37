// Stand-in for Facebook Audience Network AdSize (obfuscated name k)
package com.facebook.ads;

public final class k {
	// 320x50 banner
	public static final k a = new k(320, 50);

	private final int width;
	private final int height;

	private k(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
