/*
 * Timeout task for TimeoutAdLoader; when the delay expires it reports a network error to the
 * loader's listener, if one is set.
 */
package com.bralator.ads;

import com.facebook.ads.AdError;

final class TimeoutRunnable implements Runnable {
	final TimeoutAdLoader owner;

	TimeoutRunnable(final TimeoutAdLoader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.listener != null) {
			this.owner.listener.onError(AdError.NETWORK_ERROR);
		}
	}
}
