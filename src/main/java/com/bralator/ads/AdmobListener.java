/*
 * Listener for the AdMob medium-rectangle banner built by BannerAdManager. A failed load is only
 * logged. A successful load sets the manager's admobLoaded flag, shows the view if it is already
 * in a layout, and notifies the registered AdmobCallback.
 */
package com.bralator.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

@SuppressWarnings("all")
final class AdmobListener extends AdListener {
	final BannerAdManager owner;

	AdmobListener(BannerAdManager owner) {
		super();
		this.owner = owner;
	}

	public final void onAdFailedToLoad(int errorCode) {
		Log.e("NativeAdManager",
				"AdmobMediumLoadError=" + errorCode);
		super.onAdFailedToLoad(errorCode);
		if (this.owner.admobCallback != null) {

		}
	}

	public final void onAdLoaded() {
		super.onAdLoaded();
		Log.e("NativeAdManager", "AdmobMediumLoadSuccess");
		// isAdmobLoaded reads this, so callers that attach the view later can see that loading
		// finished.
		this.owner.admobLoaded = true;
		if (this.owner.admobView.getParent() != null) {
			this.owner.admobView.setVisibility(View.VISIBLE);
		}
		if (this.owner.admobCallback != null) {
			this.owner.admobCallback.onLoaded();
		}
	}
}
