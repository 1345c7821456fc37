/*
 * Load listener for the service's single native ad request. An error posts message 0 to stop the
 * service. A load of the expected ad is wrapped in a NativeAdHolder, and a new thread fetches its
 * icon because the download blocks.
 */
package com.bralator.ads;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdViewCore;
import com.facebook.ads.NativeAd;

final class AdServiceLoadListener implements AdListener {
	final AdService service;
	private final NativeAd fbAd;

	AdServiceLoadListener(AdService service, NativeAd fbAd) {
		this.service = service;
		this.fbAd = fbAd;
	}

	public final void onError(AdError error) {
		Log.e("AdService", "load ads faild:" + error.getMessage());
		this.service.messageHandler.sendEmptyMessage(0);
	}

	public final void onAdLoaded(AdViewCore ad) {
		// Callbacks for any other ad object are ignored, and in that case no stop message is sent.
		if (ad != this.fbAd) {
			return;
		}
		NativeAdHolder adHolder = new NativeAdHolder(this.fbAd);
		Thread processor = new Thread(new AdServiceImageLoader(service, adHolder));

		processor.start();
	}

	public final void onAdClicked() {
	}
}
