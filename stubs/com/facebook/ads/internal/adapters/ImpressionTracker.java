// Stand-in for Facebook Audience Network ImpressionTracker: reports one impression once the view is shown
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

public class ImpressionTracker {
	private final View view;
	private final ImpressionTrackerListener listener;
	private boolean logged;
	private final Runnable check = new Runnable() {
		@Override
		public void run() {
			if (!logged && view.isShown()) {
				logged = true;
				listener.onImpression();
			}
		}
	};

	/**
	 * The threshold is ignored, and start() checks visibility only once.
	 */
	public ImpressionTracker(Context context, View view, int viewabilityThreshold, ImpressionTrackerListener listener) {
		this.view = view;
		this.listener = listener;
	}

	public void start() {
		this.view.post(this.check);
	}

	public void stop() {
		this.view.removeCallbacks(this.check);
	}
}
