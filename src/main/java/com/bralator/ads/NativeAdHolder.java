/*
 * Pairs a native ad with its downloaded icon bitmap and the view showing it, and releases all
 * three together in destroy.
 */
package com.bralator.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

public final class NativeAdHolder {
	private Bitmap bitmap;
	private View adView;

	public NativeAd getAd() {
		return fbAd;
	}

	private NativeAd fbAd;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
	}

	public void setAdView(View view) {
		detachAdView();
		adView = view;
	}

	private void detachAdView() {
		if (adView != null) {
			ViewGroup parent = (ViewGroup) adView.getParent();
			if (parent != null) {
				// Every child of the parent is removed, not only the ad view, so other views in
				// that parent go too.
				parent.removeAllViews();
			}
		}
	}

	public void destroy() {
		detachAdView();
		if (fbAd != null) {
			fbAd.destroy();
		}
		// The bitmap is recycled and set to null, so getBitmap returns null after destroy.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public NativeAdHolder(NativeAd ad) {
		this.fbAd = ad;
	}
}
