/*
 * Main-thread handler through which NativeAdImageLoader reports back. Message 0 carries a holder
 * whose icon loaded and makes it the pending ad. Both 0 and 1 clear the manager's loading flag so
 * the next loadNativeAd may start a request.
 */
package com.bralator.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

@SuppressWarnings("all")
final class NativeAdManagerHandler extends Handler {
	final NativeAdManager manager;

	NativeAdManagerHandler(NativeAdManager manager) {
		// Bound to the main looper explicitly, so it works even when the manager is first created
		// on a thread without a looper.
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			case 0: {
				if (message.obj != null) {
					NativeAdManager.getInstance().setPendingAd((NativeAdHolder) message.obj);
					Log.e("AdService", "native ads icon load success");
				}
				manager.loading = false;
				break;
			}
			case 1: {
				manager.loading = false;
				break;
			}
		}
	}
}
