/*
 * Banner view that reports a network error to its listener 15 seconds after loadAd unless the
 * timeout has been cancelled. setAdListener creates the timeout task, loadAd schedules it on the
 * main looper, and cancelTimeout removes it. The listener itself is passed straight to the base
 * view.
 */
package com.bralator.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class TimeoutAdLoader extends AdView {
	private Handler handler;
	private Runnable timeoutRunnable;
	AdListener listener;

	public TimeoutAdLoader(final Context context, final String placementId, final AdSize adSize) {
		super(context, placementId, adSize);
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final void setAdListener(final AdListener listener) {
		this.listener = listener;
		// A fresh timeout task is made for each listener, so setAdListener has to come before
		// loadAd for a timeout to be scheduled.
		this.timeoutRunnable = new TimeoutRunnable(this);
		super.setAdListener(listener);
	}

	@Override
	public final void loadAd() {
		super.loadAd();
		this.handler.postDelayed(this.timeoutRunnable, 15000L);
	}

	public final void cancelTimeout() {
		if (this.timeoutRunnable != null) {
			this.handler.removeCallbacks(this.timeoutRunnable);
			this.timeoutRunnable = null;
		}
	}
}
