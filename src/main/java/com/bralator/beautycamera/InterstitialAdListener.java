package com.bralator.beautycamera;

import android.util.Log;

final class InterstitialAdListener implements com.facebook.ads.i {
	final BaseActivity activity;
	private final boolean showOnLoad;
	private final boolean finishOnFail;

	InterstitialAdListener(BaseActivity activity, boolean showOnLoad, boolean finishOnFail) {
		this.activity = activity;
		this.showOnLoad = showOnLoad;
		this.finishOnFail = finishOnFail;
	}

	@Override
	public final void a(com.facebook.ads.h error) {
		Log.e("FanAd", new StringBuilder(String.valueOf(error.a())).append(" ").append(error.b()).toString());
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
	public final void a(com.facebook.ads.a_2 ad) {
		this.activity.fbBannerAd.cancelTimeout();
		this.activity.addAdView(this.activity.fbBannerAd);
	}

	@Override
	public final void a() {
	}
}
