package com.bralator.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.t;

@SuppressWarnings("all")
final class FanAdListener implements i {
	final BannerAdManager owner;
	private final int index;

	FanAdListener(BannerAdManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void a(h error) {
		Log.e("NativeAdManager",
				"initFanNativeAd/Error:" + error.a() + "," + error.b());
		BannerAdManager.destroyFanAd((t) this.owner.fanLoadingAds[index]);
		this.owner.fanLoadingAds[index] = null;
		if (this.owner.fanCallback != null) {
			this.owner.fanCallback.onFanAdFailed();
		}
		if (!this.owner.isFanLoading() && this.owner.getFanAdCount() == 0) {
			this.owner.loadAdmobBanner();
		}
	}

	public final void a(a_2 ad) {
		Log.e("NativeAdManager", "initFanNativeAd/Loaded");
		BannerAdManager.destroyFanAd((t) this.owner.fanAds[index]);
		this.owner.fanAds[index] = (t) ad;
		this.owner.fanLoadingAds[index] = null;

		if (this.owner.admobView != null) {
			ViewGroup vg = (ViewGroup) this.owner.admobView.getParent();
			if (vg != null) {
				vg.removeView(this.owner.admobView);
			}
			this.owner.admobView.setAdListener(null);
			this.owner.admobView.destroy();
			this.owner.admobView = null;
		}

		if (this.owner.fanCallback != null) {
			this.owner.fanCallback.onFanAdLoaded(ad, index);
		}
	}

	public final void a() {
		if (this.owner.fanCallback != null) {

		}
	}
}
