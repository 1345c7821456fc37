/*
 * Facebook native ad callback for the result page. A loaded ad replaces the recommendation
 * container's contents and reveals its heading, and a failure falls back to app recommendations.
 */
package com.bralator.beautycamera;

import android.view.View;

import com.bralator.ads.AdmobCallback;
import com.bralator.ads.FanCallback;

final class ResultPageAdListener implements FanCallback {

	final ResultPageActivity activity;
	
	ResultPageAdListener (ResultPageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFanAdLoaded(com.facebook.ads.AdViewCore nativeAd, int index) {
		// The AdMob callback is cleared first, so a later AdMob load no longer calls back into
		// this page.
		activity.recommendAds.setAdmobCallback(null);
		activity.recommendContainer.removeAllViews();
		activity.addFanAdView((com.facebook.ads.NativeAd) nativeAd, index);		
		View v = activity.findViewById(R.id.text_recommended_for_you);
		if (v!=null) {
			if (v.getVisibility() != View.VISIBLE)
				v.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFanAdFailed() {
		// Recommendations appear only when no AdMob ad has loaded and no Facebook ad is held.
		if (!activity.recommendAds.isAdmobLoaded() && activity.recommendAds.getFanAdCount()==0)
			activity.showRecommendations();
	}

}
