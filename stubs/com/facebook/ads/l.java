// Stand-in for Facebook Audience Network AdView, the banner (obfuscated name l): never fills
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class l extends RelativeLayout {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public l(Context context, String placementId, k adSize) {
		super(context);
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
}
