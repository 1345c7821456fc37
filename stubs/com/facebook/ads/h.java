// Stand-in for Facebook Audience Network AdError (obfuscated name h)
package com.facebook.ads;

public final class h {
	// Network error, reported by TimeoutAdLoader when a banner takes too long
	public static final h a = new h(1000, "Network Error");
	static final h NO_FILL = new h(1001, "No Fill");

	private final int code;
	private final String message;

	h(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int a() {
		return this.code;
	}

	public String b() {
		return this.message;
	}
}
