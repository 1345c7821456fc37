// Stand-in for Facebook Audience Network ImpressionTrackerListener
package com.facebook.ads.internal.adapters;

public interface ImpressionTrackerListener {
	void onImpression();
}
