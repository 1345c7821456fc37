/*
 * Reacts to banner ad loads from com.facebook.ads. On error it logs the code, reports the failure,
 * and then either retries with the alternate placement id or falls back to loadBannerAd. On
 * success it cancels the timeout and adds the ad view.
 */
package com.bralator.beautycamera;

import android.util.Log;

final class FbBannerAdListener implements com.facebook.ads.AdListener {
	final BaseActivity activity;
	private final boolean retryAlt;
	private final boolean fallbackToAdmob;

	FbBannerAdListener(BaseActivity activity, boolean retryAlt, boolean fallbackToAdmob) {
		this.activity = activity;
		this.retryAlt = retryAlt;
		this.fallbackToAdmob = fallbackToAdmob;
	}

	@Override
	public final void onError(com.facebook.ads.AdError error) {
		Log.e("FanAd", error.getCode() + " " + error.getMessage());
		BaseActivity.onFbAdFailed(this.activity);
		if (this.retryAlt) {
			// Overwrites fbPlacementId, so every later load through this activity also uses the
			// alternate id.
			this.activity.fbPlacementId = this.activity.altPlacementId;
			this.activity.loadFbBannerAd(this.fallbackToAdmob, false);
			return;
		}
		if (this.fallbackToAdmob) {
			// Reached only when no retry was requested; if neither flag is set, the error ends
			// here.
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
