/*
 * Robolectric test that each tracker call logs one hit under the GAv4 tag with its expected
 * fields, and that tracking an exception writes nothing under the CrashLogger tag.
 */
package com.bralator.analytics;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

	@Test
	public void eachHitIsBuiltAndSent() {
		Context app = RuntimeEnvironment.getApplication();
		AnalyticsTracker.trackScreen(app, "Thanks");
		AnalyticsTracker.trackEvent(app, "ImageBeautify", "Save", "Click");
		AnalyticsTracker.trackEventWithValue(app, "Settings", "Promote", "Other", 7L);
		AnalyticsTracker.trackException(app, "checkImage", new IllegalStateException("bad"));

		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
		assertEquals(4, hits.size());
		assertHit(hits.get(0), "screen=Thanks", "&t=screenview");
		// An event without a value still carries &ev=0.
		assertHit(hits.get(1), "&t=event", "&ec=ImageBeautify", "&ea=Save", "&el=Click", "&ev=0");
		assertHit(hits.get(2), "&ec=Settings", "&ea=Promote", "&el=Other", "&ev=7");
		// The description holds the exception's class name, where it was thrown in this test class
		// and the given description in braces, with &exf=0.
		assertHit(hits.get(3), "&t=exception", "&exd=IllegalStateException (@com.bralator.analytics.AnalyticsTrackerTest", "{checkImage}", "&exf=0");
		assertTrue(ShadowLog.getLogsForTag("CrashLogger").isEmpty());
	}

	/**
	 * Uses the whole hit as the failure message, so a missing part shows the full logged line.
	 */
	private static void assertHit(ShadowLog.LogItem hit, String... parts) {
		for (String part : parts) {
			assertTrue(hit.msg, hit.msg.contains(part));
		}
	}
}
