package com.bralator.ads;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.t;

@SuppressWarnings("all")
final class NativeAdManagerLoadListener implements i {
	final NativeAdManager manager;
	private final t fbAd;

	NativeAdManagerLoadListener(NativeAdManager manager, t fbAd) {
		this.manager = manager;
		this.fbAd = fbAd;
	}

	public final void a(h error) {
		Log.e("NativeAdManager", "load ads faild:" + error.b());
		manager.loading = false;
	}

	public final void a(a_2 ad) {
		if (ad != fbAd) {
			return;
		}
		Log.e("NativeAdManager", "load ads success:" + fbAd.e());
		NativeAdHolder adHolder = new NativeAdHolder(fbAd);
		Thread processor = new Thread(new NativeAdImageLoader(manager, adHolder));
		processor.start();
	}

	public final void a() {
	}
}
