package com.bralator.beautycamera;

import android.util.Log;

final class InterstitialAdListener implements com.facebook.ads.AdListener {
	final BaseActivity activity;
	private final boolean showOnLoad;
	private final boolean finishOnFail;

	InterstitialAdListener(BaseActivity activity, boolean showOnLoad, boolean finishOnFail) {
		this.activity = activity;
		this.showOnLoad = showOnLoad;
		this.finishOnFail = finishOnFail;
	}

	@Override
	public final void onError(com.facebook.ads.AdError error) {
		Log.e("FanAd", new StringBuilder(String.valueOf(error.getCode())).append(" ").append(error.getMessage()).toString());
		BaseActivity.onFbAdFailed(this.activity);
		if (this.showOnLoad) {
			this.activity.fbPlacementId = this.activity.altPlacementId;
			this.activity.loadFbBannerAd(this.finishOnFail, false);
			return;
		}
		if (this.finishOnFail) {
			this.activity.loadBannerAd(false);
		}
	}

	@Override
	public final void onAdLoaded(com.facebook.ads.AdViewCore ad) {
		this.activity.fbBannerAd.cancelTimeout();
		this.activity.addAdView(this.activity.fbBannerAd);
	}

	@Override
	public final void onAdClicked() {
	}
}
