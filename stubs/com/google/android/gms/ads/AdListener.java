// Stand-in for Google Mobile Ads AdListener: every event ignored unless overridden
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
