package com.bralator.ads;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.t;

final class AdServiceLoadListener implements i {
	final AdService service;
	private final t fbAd;

	AdServiceLoadListener(AdService service, t fbAd) {
		this.service = service;
		this.fbAd = fbAd;
	}

	public final void a(h error) {
		Log.e("AdService", "load ads faild:" + error.b());
		this.service.messageHandler.sendEmptyMessage(0);
	}

	public final void a(a_2 ad) {
		if (ad != this.fbAd) {
			return;
		}
		NativeAdHolder adHolder = new NativeAdHolder(this.fbAd);
		Thread processor = new Thread(new AdServiceImageLoader(service, adHolder));

		processor.start();
	}

	public final void a() {
	}
}
