/*
 * Process-wide singleton that caches typefaces loaded from assets by asset name, so each font file
 * is read once.
 */
package com.bralator.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontManager {
	private static FontManager instance;
	private final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * Synchronized so two threads cannot both see null and create two instances.
	 */
	public static synchronized FontManager getInstance() {
		if (instance == null) {
			instance = new FontManager();
		}
		return instance;
	}

	public final Typeface getTypeface(Context context, String assetName) {
		Typeface typeface = this.typefaces.get(assetName);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), assetName);
			} catch (RuntimeException e) {
				e.printStackTrace();
				typeface = Typeface.DEFAULT;
			}
			this.typefaces.put(assetName, typeface);
		}
		return typeface;
	}
}
