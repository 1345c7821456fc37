// Stand-in for Facebook Audience Network AdErrorInfo
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public class AdErrorInfo {
	private final AdError adError;

	public AdErrorInfo(AdError adError) {
		this.adError = adError;
	}

	public AdError getAdError() {
		return this.adError;
	}
}
