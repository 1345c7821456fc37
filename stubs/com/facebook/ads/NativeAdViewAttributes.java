// Stand-in for Facebook Audience Network NativeAdViewAttributes, with the default look
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.Typeface;

public class NativeAdViewAttributes {
	private final Typeface typeface = Typeface.DEFAULT;
	private final int backgroundColor = Color.WHITE;
	private final int titleTextColor = Color.BLACK;
	private final int descriptionTextColor = Color.DKGRAY;
	private final int buttonColor = Color.WHITE;
	private final int buttonTextColor = 0xff4267b2;
	private final int buttonBorderColor = 0xff4267b2;

	public Typeface getTypeface() {
		return this.typeface;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}

	public int getTitleTextColor() {
		return this.titleTextColor;
	}

	public int getDescriptionTextColor() {
		return this.descriptionTextColor;
	}

	public int getButtonColor() {
		return this.buttonColor;
	}

	public int getButtonTextColor() {
		return this.buttonTextColor;
	}

	public int getButtonBorderColor() {
		return this.buttonBorderColor;
	}
}
