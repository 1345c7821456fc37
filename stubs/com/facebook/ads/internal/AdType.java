// Stand-in for Facebook Audience Network AdType
package com.facebook.ads.internal;

public enum AdType {
	ADS
}
