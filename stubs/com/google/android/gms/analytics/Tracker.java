// Stand-in for Google Analytics Tracker: logs the hits instead of sending them
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Log.d("GAv4", this.trackingId + " screen=" + this.screenName + " " + params);
	}
}
