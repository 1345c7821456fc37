// Stand-in for Facebook Audience Network NativeAd.Image (obfuscated name z)
package com.facebook.ads;

public class z {
	private final String url;

	z(String url) {
		this.url = url;
	}

	public String a() {
		return this.url;
	}
}
