/*
 * Per-slot listener for the native requests made by BannerAdManager, where index names the slot in
 * the manager's arrays. On error it discards the slot's loading ad, notifies FanCallback, and
 * requests the AdMob banner when no slot is still loading or holds a ready ad. On load it replaces
 * the slot's previous ready ad, tears down any AdMob banner, and passes the ad and slot to
 * FanCallback.
 */
package com.bralator.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdViewCore;
import com.facebook.ads.NativeAd;

@SuppressWarnings("all")
final class FanAdListener implements AdListener {
	final BannerAdManager owner;
	private final int index;

	FanAdListener(BannerAdManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void onError(AdError error) {
		Log.e("NativeAdManager",
				"initFanNativeAd/Error:" + error.getCode() + "," + error.getMessage());
		BannerAdManager.destroyFanAd(this.owner.fanLoadingAds[index]);
		this.owner.fanLoadingAds[index] = null;
		if (this.owner.fanCallback != null) {
			this.owner.fanCallback.onFanAdFailed();
		}
		// For example, with three slots the AdMob fallback starts only after the last of three
		// failures, and not at all if any slot has already loaded.
		if (!this.owner.isFanLoading() && this.owner.getFanAdCount() == 0) {
			this.owner.loadAdmobBanner();
		}
	}

	public final void onAdLoaded(AdViewCore ad) {
		Log.e("NativeAdManager", "initFanNativeAd/Loaded");
		BannerAdManager.destroyFanAd(this.owner.fanAds[index]);
		// The cast holds because BannerAdManager gives this listener only to NativeAd objects.
		this.owner.fanAds[index] = (NativeAd) ad;
		this.owner.fanLoadingAds[index] = null;

		// A native ad takes precedence: the AdMob view is removed from its layout and destroyed,
		// so a later fallback builds a new one.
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

	public final void onAdClicked() {
		if (this.owner.fanCallback != null) {

		}
	}
}
