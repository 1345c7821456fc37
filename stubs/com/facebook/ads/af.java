// Stand-in for Facebook Audience Network NativeAdViewAttributes (obfuscated name af), with the default look
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.Typeface;

public class af {
	private final Typeface typeface = Typeface.DEFAULT;
	private final int backgroundColor = Color.WHITE;
	private final int titleTextColor = Color.BLACK;
	private final int descriptionTextColor = Color.DKGRAY;
	private final int buttonColor = Color.WHITE;
	private final int buttonTextColor = 0xff4267b2;
	private final int buttonBorderColor = 0xff4267b2;

	public Typeface a() {
		return this.typeface;
	}

	public int b() {
		return this.backgroundColor;
	}

	public int c() {
		return this.titleTextColor;
	}

	public int d() {
		return this.descriptionTextColor;
	}

	public int f() {
		return this.buttonColor;
	}

	public int h() {
		return this.buttonTextColor;
	}

	public int j() {
		return this.buttonBorderColor;
	}
}
