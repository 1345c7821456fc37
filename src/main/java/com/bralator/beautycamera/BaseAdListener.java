/*
 * AdMob banner listener for a BaseActivity. A loaded banner is added to the activity's layout. A
 * failed load can make the activity load its Facebook banner instead.
 */
package com.bralator.beautycamera;

import com.google.android.gms.ads.AdListener;

final class BaseAdListener extends AdListener  {
	final BaseActivity activity;
	/**
	 * Set once at construction; when false, a failed AdMob load leaves the activity without a
	 * banner.
	 */
	private final boolean fallbackToFb;
	
	BaseAdListener (BaseActivity activity, boolean fallbackToFb) {
		this.activity = activity;
		this.fallbackToFb = fallbackToFb;
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (fallbackToFb) {
			activity.loadFbBannerAd(false, true);
		}
	}
	
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		activity.addAdView(activity.adView);
	}
}
