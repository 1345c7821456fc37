/*
 * Base for the app's activities. Each creation registers the application context with CrashLogger,
 * applies the stored "Language" index (default 0) and reads the placement ids from AdConfig. It
 * then starts one banner load: the Google AdView when AdPrefs reports ad type 2, the
 * TimeoutAdLoader for any other value. Each listener receives the flags passed into its load
 * method. A layout that fails to inflate is logged and reported, and adDisabled then tells
 * subclasses to skip their view lookups.
 */
package com.bralator.beautycamera;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bralator.ads.TimeoutAdLoader;
import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.config.AdConfig;
import com.bralator.recommend.AdPrefs;
import com.bralator.util.CrashLogger;
import com.bralator.util.ErrorNotifier;
import com.bralator.util.LanguageHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends FragmentActivity {

	// set when the layout cannot be inflated
	protected boolean adDisabled;

	String fbPlacementId;
	String altPlacementId;

	AdView adView;
	TimeoutAdLoader fbBannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashLogger.setContext(getApplicationContext());
		LanguageHelper.setLanguage(this, PrefsStore.getInt(this, "Language", 0));
		initAdPlacements();
		if (AdPrefs.getAdType(this) == 2) {
			loadBannerAd(true);
		} else {
			loadFbBannerAd(true, true);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		try {
			super.setContentView(layoutResID);
		} catch (Exception e) {
			CrashLogger.log(e);
			adDisabled = true;
			new ErrorNotifier(this).show();
		}
	}

	public void initAdPlacements() {
		fbPlacementId = AdConfig.FB_PLACEMENT_ID;
		altPlacementId = AdConfig.ALT_PLACEMENT_ID;
	}

	void loadBannerAd(boolean fallbackToFb) {
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdListener(new BaseAdListener(this, fallbackToFb));
		adView.loadAd(new AdRequest.Builder().build());
	}

	void loadFbBannerAd(boolean fallbackToAdmob, boolean retryAlt) {
		fbBannerAd = new TimeoutAdLoader(this, fbPlacementId, com.facebook.ads.AdSize.BANNER_320_50);
		fbBannerAd.setAdListener(new FbBannerAdListener(this, retryAlt, fallbackToAdmob));
		fbBannerAd.loadAd();
	}

	void addAdView(View v) {
		// A view can have only one parent, and addView throws otherwise, so the view is detached
		// from its old parent first.
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		View layout = findViewById(R.id.ad_layout);
		// A layout without R.id.ad_layout yields null, which fails this test, so the view is
		// simply not placed.
		if (layout instanceof ViewGroup) {
			((ViewGroup) layout).removeAllViews();
			((ViewGroup) layout).addView(v);
		}
	}

	static void onFbAdFailed(BaseActivity activity) {
		// The null check lets this run when no loader exists; the timeout is stopped before the
		// reference is dropped.
		if (activity.fbBannerAd != null) {
			activity.fbBannerAd.cancelTimeout();
		}
		activity.fbBannerAd = null;
	}
}
