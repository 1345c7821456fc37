// Stand-in for Facebook Audience Network AdControllerListener: every event ignored unless overridden
package com.facebook.ads.internal;

import android.view.View;

public abstract class AdControllerListener {
	public void onLoggingImpression() {
	}

	public void onAdClicked() {
	}

	public void onError(AdErrorInfo error) {
	}

	public void onAdViewLoaded(View view) {
	}

	public void onAdReady() {
	}
}
