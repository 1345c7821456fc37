// Stand-in for Facebook Audience Network NativeAdapterListener
package com.facebook.ads.internal.adapters;

public abstract class NativeAdapterListener {
	public abstract boolean shouldLoadMedia();

	public abstract void onLoggingImpression();
}
