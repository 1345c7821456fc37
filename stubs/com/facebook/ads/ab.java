// Stand-in for Facebook Audience Network NativeAd.Rating (obfuscated name ab)
package com.facebook.ads;

public class ab {
	private final double value;
	private final double scale;

	ab(double value, double scale) {
		this.value = value;
		this.scale = scale;
	}

	public double a() {
		return this.value;
	}

	public double b() {
		return this.scale;
	}
}
