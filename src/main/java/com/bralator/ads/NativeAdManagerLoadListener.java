/*
 * Listener for one request made by NativeAdManager. An error clears the manager's loading flag. A
 * load of the expected ad is wrapped in a NativeAdHolder, and its icon is fetched on a new thread
 * that later reports through the manager's handler.
 */
package com.bralator.ads;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdViewCore;
import com.facebook.ads.NativeAd;

@SuppressWarnings("all")
final class NativeAdManagerLoadListener implements AdListener {
	final NativeAdManager manager;
	private final NativeAd fbAd;

	NativeAdManagerLoadListener(NativeAdManager manager, NativeAd fbAd) {
		this.manager = manager;
		this.fbAd = fbAd;
	}

	public final void onError(AdError error) {
		Log.e("NativeAdManager", "load ads faild:" + error.getMessage());
		manager.loading = false;
	}

	public final void onAdLoaded(AdViewCore ad) {
		// Callbacks for other ad objects are ignored and leave loading set until the four-minute
		// timeout in loadNativeAd.
		if (ad != fbAd) {
			return;
		}
		Log.e("NativeAdManager", "load ads success:" + fbAd.getAdTitle());
		NativeAdHolder adHolder = new NativeAdHolder(fbAd);
		Thread processor = new Thread(new NativeAdImageLoader(manager, adHolder));
		processor.start();
	}

	public final void onAdClicked() {
	}
}
