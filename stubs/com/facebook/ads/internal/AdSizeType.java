// Stand-in for Facebook Audience Network AdSizeType
package com.facebook.ads.internal;

public enum AdSizeType {
	INTERSTITIAL, RECTANGLE_HEIGHT_250
}
