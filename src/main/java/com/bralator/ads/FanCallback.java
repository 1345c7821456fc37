/*
 * Hooks called by FanAdListener when a native request fails, or when an ad loads into the given
 * slot index.
 */
package com.bralator.ads;

import com.facebook.ads.AdViewCore;

@SuppressWarnings("all")
public interface FanCallback {
	 void onFanAdFailed();
	 void onFanAdLoaded(AdViewCore ad, int index);
}
