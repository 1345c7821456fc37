package com.bralator.beautycamera;

import com.google.android.gms.ads.AdListener;

final class BaseAdListener extends AdListener  {
	final BaseActivity activity;
	private final boolean finishOnFailure;
	
	BaseAdListener (BaseActivity a, boolean b) {
		activity = a;
		finishOnFailure = b;
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (finishOnFailure) {
			activity.loadFbBannerAd(false, true);
		}
	}
	
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		activity.addAdView(activity.adView);
	}
}
