// Stand-in for Facebook Audience Network NativeAd (obfuscated name t): never fills
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class t implements AdViewCore {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public t(Context context, String placementId) {
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	// Load: fails with no fill, reported to the listener set when the answer arrives
	public void a() {
		this.mainHandler.post(() -> {
			if (this.listener != null) {
				this.listener.onError(AdError.NO_FILL);
			}
		});
	}

	// Destroy: the ad no longer reports to its listener
	public void b() {
		this.listener = null;
	}

	// Icon, cover image and rating: an ad without content has none
	public z c() {
		return null;
	}

	public z d() {
		return null;
	}

	public ab i() {
		return null;
	}

	// Title, body, social context and call to action: empty
	public String e() {
		return "";
	}

	public String f() {
		return "";
	}

	public String h() {
		return "";
	}

	public String g() {
		return "";
	}

	// Unregisters the views for interaction: none are registered
	public void l() {
	}

	// Registers the views for interaction: nothing is shown, so nothing to report
	public void a(View view, List<View> clickableViews) {
	}

	// Downloads the image into the view: there is no image
	public static void a(z image, ImageView view) {
	}
}
