// Stand-in for Facebook Audience Network AdController: every load fails with no fill
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;

public class AdController {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdControllerListener listener;
	// Comes with a loaded ad, so stays null
	private AdapterData adapterData;

	/**
	 * All arguments are ignored; the SDK requests the placement's ad with them.
	 */
	public AdController(Context context, String placementId, AdSizeType adSizeType, AdSize adSize, AdType adType) {
	}

	public void setListener(AdControllerListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		this.mainHandler.post(() -> {
			if (this.listener != null) {
				this.listener.onError(new AdErrorInfo(AdError.NO_FILL));
			}
		});
	}

	public void reload() {
		loadAd();
	}

	public void destroy() {
		this.listener = null;
	}

	// Nothing is shown, so there is nothing to resume, pause, log or show
	public void resume() {
	}

	public void pause() {
	}

	public void logImpression() {
	}

	public void showAd() {
	}

	public AdapterData getAdapterData() {
		return this.adapterData;
	}

	public static final class AdapterData {
		private final int viewabilityThreshold;

		AdapterData(int viewabilityThreshold) {
			this.viewabilityThreshold = viewabilityThreshold;
		}

		public int getViewabilityThreshold() {
			return this.viewabilityThreshold;
		}
	}
}
