// Stand-in for Facebook Audience Network AdSizeUtils
package com.facebook.ads.internal.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.internal.AdSizeType;

public final class AdSizeUtils {
	/**
	 * Any size but INTERSTITIAL, banners included, maps to RECTANGLE_HEIGHT_250.
	 */
	public static AdSizeType getAdSizeType(AdSize adSize) {
		return adSize == AdSize.INTERSTITIAL ? AdSizeType.INTERSTITIAL : AdSizeType.RECTANGLE_HEIGHT_250;
	}

	// Gives the view the ad's height in pixels
	public static void resizeView(DisplayMetrics metrics, View view, AdSize adSize) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = Math.round(adSize.getHeight() * metrics.density);
		view.setLayoutParams(params);
	}
}
