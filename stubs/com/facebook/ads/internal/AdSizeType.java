// Stand-in for Facebook Audience Network AdSizeType
package com.facebook.ads.internal;

public enum AdSizeType {
	INTERSTITIAL, BANNER_320_50, RECTANGLE_HEIGHT_250
}
