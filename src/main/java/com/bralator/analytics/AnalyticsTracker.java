/*
 * Sends screen views, events and non-fatal exceptions to Google Analytics through a singleton
 * created on first use. Public calls route to sendScreenView or sendEvent with a fixed property
 * id. Screen views from trackScreen and all events also go to a second id when
 * secondaryTrackerEnabled is set. Each send asks the singleton for a tracker built from the
 * context and id. Failures, including ExceptionInInitializerError, go to CrashLogger and are
 * printed instead of reaching the caller, and nothing is sent below API level 5 (ECLAIR).
 */
package com.bralator.analytics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bralator.util.CrashLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public final class AnalyticsTracker {
	/**
	 * Read on every trackScreen and trackEventWithValue call; when true, each screen view and
	 * event is sent a second time under the second property id.
	 */
	public static boolean secondaryTrackerEnabled = false;

	private static AnalyticsTracker instance = null;

	private GoogleAnalytics analytics;
	private Tracker tracker;
	private static HashMap<String, Object> sharedParams = null;

	private AnalyticsTracker() {
	}

	private static boolean isSdkSupported() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR);
	}

	/**
	 * Sends only to its own id and ignores secondaryTrackerEnabled.
	 */
	public static void trackScreenLegacy(Context context, String screenName) {
		sendScreenView("UA-XXXXXXXX-11", context, screenName);
	}

	public static void trackScreen(Context context, String screenName) {
		sendScreenView("UA-YYYYYYYY-1", context, screenName);

		if (secondaryTrackerEnabled) {
			sendScreenView("UA-YYYYYYYY-2", context, screenName);
		}
	}

	public static void trackException(Context context, String operation,
			Throwable throwable) {
		// Exceptions go only to the first id, never the second, even when secondaryTrackerEnabled
		// is set.
		AnalyticsTracker tracker = getInstance();

		if (tracker != null && isSdkSupported()) {
			try {
				StandardExceptionParser exceptionParser = new StandardExceptionParser(
						context, null);
				String description = exceptionParser.getDescription(operation,
						throwable);
				// setFatal(false) marks every reported exception as non-fatal, whatever the
				// throwable was.
				tracker.getTracker(context, "UA-YYYYYYYY-1").send(
						new HitBuilders.ExceptionBuilder()
								.setDescription(description).setFatal(false)
								.build());
			} catch (Exception e) {
				CrashLogger.log(e);
				e.printStackTrace();
			} catch (ExceptionInInitializerError err) {
				CrashLogger.log(err);
				err.printStackTrace();
			}
		}
	}

	public static void trackEvent(Context context, String category,
			String action, String label) {
		// A plain event carries the value 0 rather than no value.
		trackEventWithValue(context, category, action, label, 0L);
	}

	public static void trackEventWithValue(Context context, String category,
			String action, String label, Long value) {
		sendEvent("UA-YYYYYYYY-1", context, category, action, label, value);

		if (secondaryTrackerEnabled) {
			sendEvent("UA-YYYYYYYY-2", context, category, action, label, value);
		}
	}

	private static void sendScreenView(String trackerId, Context context,
			String screenName) {
		// Logs the screen name under the caller's class name before the SDK check, so the log line
		// appears even when no hit is sent.
		if (context != null && context.getClass() != null) {
			Log.i(context.getClass().getName(), screenName);
		}
		AnalyticsTracker tracker = getInstance();

		if (tracker != null && isSdkSupported()) {
			try {
				Tracker screenTracker = tracker.getTracker(context, trackerId);
				screenTracker.setScreenName(screenName);
				screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
			} catch (Exception e) {
				CrashLogger.log(e);
				e.printStackTrace();
			} catch (ExceptionInInitializerError err) {
				CrashLogger.log(err);
				err.printStackTrace();
			}
		}
	}

	private static void sendEvent(String trackerId, Context context,
			String category, String action, String label, Long value) {
		AnalyticsTracker tracker = getInstance();

		if (null != tracker) {
			if (isSdkSupported()) {
				try {
					tracker.getTracker(context, trackerId)
							.send(new HitBuilders.EventBuilder()
									.setCategory(category).setAction(action)
									.setLabel(label).setValue(value).build());
				} catch (Exception e) {
					CrashLogger.log(e);
					e.printStackTrace();
				} catch (ExceptionInInitializerError err) {
					CrashLogger.log(err);
					err.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each call fetches the GoogleAnalytics instance for the context and creates a new Tracker for
	 * the id, overwriting both fields; callers use only the returned tracker.
	 */
	private Tracker getTracker(Context context, String trackerId) {
		analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(trackerId);
		return tracker;
	}

	private static AnalyticsTracker getInstance() {
		if (null == instance) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}
}
