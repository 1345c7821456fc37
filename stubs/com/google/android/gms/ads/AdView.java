// Stand-in for Google Mobile Ads AdView: never fills
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	// Fails with ERROR_CODE_NO_FILL (3), reported to the listener set when the answer arrives
	public void loadAd(AdRequest request) {
		this.mainHandler.post(() -> {
			if (this.adListener != null) {
				this.adListener.onAdFailedToLoad(3);
			}
		});
	}

	// The ad no longer reports to its listener
	public void destroy() {
		this.adListener = null;
	}

	/**
	 * Children sit at the top-left, while Google Mobile Ads centres its ad.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}
}
