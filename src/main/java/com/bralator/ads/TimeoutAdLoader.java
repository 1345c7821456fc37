package com.bralator.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdListener;
import com.facebook.ads.k;
import com.facebook.ads.l;

public final class TimeoutAdLoader extends l {
	private Handler handler;
	private Runnable timeoutRunnable;
	AdListener listener;

	public TimeoutAdLoader(final Context context, final String placementId, final k adSize) {
		super(context, placementId, adSize);
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final void a(final AdListener listener) {
		this.listener = listener;
		this.timeoutRunnable = new TimeoutRunnable(this);
		super.a(listener);
	}

	@Override
	public final void a() {
		super.a();
		this.handler.postDelayed(this.timeoutRunnable, 15000L);
	}

	public final void cancelTimeout() {
		if (this.timeoutRunnable != null) {
			this.handler.removeCallbacks(this.timeoutRunnable);
			this.timeoutRunnable = null;
		}
	}
}
