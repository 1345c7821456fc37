/*
 * Singleton that keeps a current native ad and at most one pending replacement, each wrapped with
 * its icon. loadNativeAd returns the current ad and, when nothing is pending, starts a background
 * request. That request's listener and icon loader hand the new holder to setPendingAd through the
 * main-thread handler. The next loadNativeAd call swaps the pending ad in while the last
 * successful load is recent enough.
 */
package com.bralator.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bralator.config.AdConfig;
import com.facebook.ads.NativeAd;

@SuppressWarnings("all")
public final class NativeAdManager {
	private static NativeAdManager instance = null;

	private NativeAdManager() {
	}

	private NativeAdHolder currentAd;
	private NativeAdHolder pendingAd;
	boolean loading = false;
	private long lastLoadTime = 0;
	private long loadStartTime = 0;
	Handler handler = new NativeAdManagerHandler(this);

	public static synchronized NativeAdManager getInstance() {
		if (instance == null) {
			instance = new NativeAdManager();
		}
		return instance;
	}

	public synchronized NativeAdHolder loadNativeAd(Context context) {
		// lastLoadTime is recorded three minutes early, so an ad stays fresh for 57 minutes. Past
		// that, or before any load, both holders are destroyed and this call returns null.
		if (System.currentTimeMillis() - lastLoadTime < 3600 * 1000) { // 加载时间未超过1小时
			if (pendingAd != null) {
				if (currentAd != null) {
					currentAd.destroy();
				}
				Log.e("NativeAdManager", "ExchangeAd");
				currentAd = pendingAd;
				pendingAd = null;
			}
		} else { // 超过1小时，时效性已过
			if (pendingAd != null) {
				pendingAd.destroy();
			}
			if (currentAd != null) {
				currentAd.destroy();
			}
			pendingAd = null;
			currentAd = null;
		}

		Log.e("NativeAdManager", "GetNativeAd");
		if (pendingAd == null) {
			// A request outstanding for over four minutes counts as lost, so a callback that never
			// arrives cannot block new requests indefinitely.
			if (loading && (System.currentTimeMillis() - loadStartTime) > 4 * 60 * 1000) { // 加载等待时间超过4分钟
				loading = false;
			}
			if (!loading) {
				try {
					ActivityFlagContext fctx = new ActivityFlagContext(context);
					final NativeAd fbAd = new NativeAd(fctx, AdConfig.getNativePlacementId());
					fbAd.setAdListener(new NativeAdManagerLoadListener(this, fbAd));

					loading = true;
					loadStartTime = System.currentTimeMillis();
					fbAd.loadAd();
				} catch (Throwable e) {
					e.printStackTrace();
					// Loading is reset so the next call can retry.
					loading = false;
				}
			}
		}
		// Returns the ad held before this call's request; a newly loaded ad appears only on a
		// later call.
		return currentAd;
	}

	/**
	 * Called from the main-thread handler and directly from the service's icon thread; a pending
	 * ad that was never shown is destroyed when replaced.
	 */
	public synchronized void setPendingAd(NativeAdHolder newAd) {
		// 记录加载时间（回拨3分钟）
		lastLoadTime = System.currentTimeMillis() - 3 * 60 * 1000;

		if (pendingAd != null) {
			pendingAd.destroy();
		}
		pendingAd = newAd;
	}
}
