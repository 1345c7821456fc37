package com.bralator.ads;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdViewCore;
import com.facebook.ads.t;

@SuppressWarnings("all")
final class NativeAdManagerLoadListener implements AdListener {
	final NativeAdManager manager;
	private final t fbAd;

	NativeAdManagerLoadListener(NativeAdManager manager, t fbAd) {
		this.manager = manager;
		this.fbAd = fbAd;
	}

	public final void onError(AdError error) {
		Log.e("NativeAdManager", "load ads faild:" + error.getMessage());
		manager.loading = false;
	}

	public final void onAdLoaded(AdViewCore ad) {
		if (ad != fbAd) {
			return;
		}
		Log.e("NativeAdManager", "load ads success:" + fbAd.e());
		NativeAdHolder adHolder = new NativeAdHolder(fbAd);
		Thread processor = new Thread(new NativeAdImageLoader(manager, adHolder));
		processor.start();
	}

	public final void onAdClicked() {
	}
}
