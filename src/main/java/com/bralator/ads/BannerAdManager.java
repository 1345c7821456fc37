/*
 * Process-wide holder for native ads requested from three rotating placement ids, with an AdMob
 * medium rectangle as the fallback. getInstance creates the singleton and starts a round of
 * requests. It starts another round when more than an hour has passed since the last native
 * request. Each slot index has a loading entry in fanLoadingAds and a ready entry in fanAds.
 * FanAdListener moves an ad from the first to the second on load. On error it clears the slot and
 * falls back to AdMob once nothing is loading or ready. Callers read results through getFanAds or
 * register FanCallback and AdmobCallback.
 */
package com.bralator.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralator.config.AdConfig;
import com.bralator.recommend.AdPrefs;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

@SuppressWarnings("all")
public final class BannerAdManager {
	private static BannerAdManager instance = null;
	/**
	 * Requests cycle through this array, and its length also sizes the per-slot arrays below.
	 */
	protected static final String[] placementIds = new String[] { AdConfig.FAN_PLACEMENT_ID_1, AdConfig.FAN_PLACEMENT_ID_2, AdConfig.FAN_PLACEMENT_ID_3 };
	/**
	 * Static and wrapped to zero at the array end, so successive requests cycle through the ids;
	 * for example, after index 2 is used it resets to 0.
	 */
	private static int placementIndex = 0;
	private static String lastActivityName = "";

	private BannerAdManager(Context context) {
		this.appContext = context.getApplicationContext();
	}

	public static BannerAdManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new BannerAdManager(ctx);
			instance.loadFanAds();
		} else {
			// Math.abs also triggers a reload when the clock moved back by over an hour. While no
			// native request has been made, lastRequestTime is 0, so on the AdMob-only path every
			// call reloads.
			if (Math.abs(System.currentTimeMillis() - instance.lastRequestTime) > 3600 * 1000) {
				instance.loadFanAds();
			}
		}
		lastActivityName = ctx.getClass().getSimpleName();
		return instance;
	}

	private Context appContext;
	boolean admobLoaded;
	protected AdView admobView;
	private long lastRequestTime;
	FanCallback fanCallback;
	AdmobCallback admobCallback;
	NativeAd[] fanAds = new NativeAd[placementIds.length];
	NativeAd[] fanLoadingAds = new NativeAd[placementIds.length];
	private Timer[] timers = new Timer[placementIds.length];
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean stopped = false;

	public boolean isAdmobLoaded() {
		return admobLoaded;
	}

	public AdView getAdmobView() {
		return admobView;
	}

	// admob medium banner
	protected boolean loadAdmobBanner() {
		try {
			// The banner is built and requested only while admobView is null; FanAdListener sets
			// it back to null when a native ad arrives.
			if (admobView == null) {
				admobView = new AdView(appContext);
				admobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				admobView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				admobView.setAdListener(new AdmobListener(this));

				AdRequest req = new AdRequest.Builder().build();
				admobView.loadAd(req);

				Log.e("NativeAdManager", "AdmobMediumLoadRequest");
			}
		} catch (Error ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns true even when building or requesting the banner threw.
		return true;
	}

	private boolean loadFanAds() {
		for (int i = 0; i < placementIds.length; i++) {
			// The ad type is read again for each slot, and type 2 selects AdMob instead of native
			// ads.
			int adType = AdPrefs.getAdType(appContext);
			boolean addToQueue = true;
			if (adType == 2) {
				loadAdmobBanner();
				addToQueue = false;
			} else {
				String placementId = placementIds[placementIndex];
				placementIndex++;
				if (placementIndex >= placementIds.length) {
					placementIndex = 0;
				}

				NativeAd ad = new NativeAd(appContext, placementId);
				ad.setAdListener(new FanAdListener(this, i));
				ad.loadAd();

				// Any ad still loading in this slot is detached and destroyed before it is
				// replaced, so its listener cannot write into the slot later.
				destroyFanAd(fanLoadingAds[i]);
				fanLoadingAds[i] = ad;
				Log.e("NativeAdManager", "LoadFanNativeAdWidthID=" + placementId);
				Log.e("NativeAdManager", "FanNativeAdRequest");

				// Updated on each native request, so getInstance measures the hour from the latest
				// one.
				lastRequestTime = System.currentTimeMillis();
			}
			// With type 2 the round stops at the current slot and returns false, so later slots
			// get no native request.
			if (!addToQueue) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Counts filled ready slots, from 0 up to the number of placement ids.
	 */
	public int getFanAdCount() {
		int count = 0;
		for (int i = 0; i < fanAds.length; i++) {
			if (fanAds[i] != null) {
				count++;
			}
		}
		return count;
	}

	public NativeAd[] getFanAds() {
		// Returns the live array; slots may be null and are replaced in place as ads load.
		return fanAds;
	}

	public boolean isFanLoading() {
		for (int i = 0; i < fanLoadingAds.length; i++) {
			if (fanLoadingAds[i] != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The listener is cleared first, so a destroyed ad cannot call back into its slot.
	 */
	static void destroyFanAd(NativeAd ad) {
		if (ad != null) {
			ad.setAdListener(null);
			ad.destroy();
		}
	}

	public void stop() {
		this.stopped = true;
	}

	public void setFanCallback(FanCallback callback) {
		this.fanCallback = callback;
	}

	public void setAdmobCallback(AdmobCallback callback) {
		this.admobCallback = callback;
	}
}
