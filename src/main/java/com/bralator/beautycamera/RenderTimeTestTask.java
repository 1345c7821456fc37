/*
 * Times a filter render, reports the result to analytics and stores it under "TestTime", then
 * posts RenderTimeTestCallback to the UI thread.
 */
package com.bralator.beautycamera;

import android.os.Build;
import android.util.Log;

import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.beautycamera.developer.DeviceClass;
import com.bralator.analytics.AnalyticsTracker;

final class RenderTimeTestTask implements Runnable {
	final BeautyCameraActivity activity;

	RenderTimeTestTask(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		long result = com.bralator.beautycamera.imageshare.FilterBenchmark.measureFilterTime(this.activity);
		// Buckets the result in three ways; for example, 2345 gives "3000", "2400" and "2300".
		AnalyticsTracker.trackEvent(this.activity, "" + ((result / 1000) + 1) * 1000, "" + ((result / 200) + 1) * 200, "" + (result / 100) * 100);
		// Results above 3000 also report the device class name and the SDK level.
		if (result > 3000) {
			AnalyticsTracker.trackEvent(this.activity, "SlowDevices", DeviceClass.getName(), "" + Build.VERSION.SDK_INT);
		}
		PrefsStore.putLong(this.activity, "TestTime", result);
		Log.e("BC", "TEST RENDER TIME:" + result);
		this.activity.runOnUiThread(new RenderTimeTestCallback(this));
	}
}
