// Stand-in for Facebook Audience Network NativeAd, with the AdChoices data of NativeAdData: never fills
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdData implements AdViewCore {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Context and placement id are ignored, while Audience Network requests the ad with them.
	 */
	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	// Fails with no fill, reported to the listener set when the answer arrives
	public void loadAd() {
		this.mainHandler.post(() -> {
			if (this.adListener != null) {
				this.adListener.onError(AdError.NO_FILL);
			}
		});
	}

	// The ad no longer reports to its listener
	public void destroy() {
		this.adListener = null;
	}

	// Icon, cover image and rating: an ad without content has none
	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public Rating getAdStarRating() {
		return null;
	}

	// Title, body, social context and call to action: empty
	public String getAdTitle() {
		return "";
	}

	public String getAdBody() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public String getAdCallToAction() {
		return "";
	}

	// No views are registered for interaction
	public void unregisterView() {
	}

	// Nothing is shown, so nothing to report
	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}

	// There is no image to download into the view
	public static void downloadAndDisplayImage(Image image, ImageView view) {
	}

	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}
	}

	public static class Rating {
		private final double value;
		private final double scale;

		Rating(double value, double scale) {
			this.value = value;
			this.scale = scale;
		}

		public double getValue() {
			return this.value;
		}

		public double getScale() {
			return this.scale;
		}
	}
}
