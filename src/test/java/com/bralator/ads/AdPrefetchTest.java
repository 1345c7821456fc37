/*
 * Robolectric tests of ad loading. Opening the entry activity must start the declared ad service,
 * which stops itself after a no-fill, and a native ad request from a worker thread must return
 * null at once and issue only one load.
 */
package com.bralator.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralator.beautycamera.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPrefetchTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void homeStartsAdServiceWhichStopsOnNoFill() {
		Robolectric.buildActivity(EntryActivity.class).setup();
		Intent started;
		do {
			// Takes started-service intents in order, skipping other services, until the AdService
			// one; null means it was never started.
			started = shadowOf(app).getNextStartedService();
		} while (started != null && !AdService.class.getName().equals(started.getComponent().getClassName()));
		assertNotNull(started);
		// Checks that the manifest declares the service, not only that an intent was sent.
		assertNotNull(app.getPackageManager().resolveService(started, 0));

		AdService service = Robolectric.buildService(AdService.class, started).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// The second message logged under the tag must be the no-fill failure.
		assertEquals("load ads faild:No Fill", ShadowLog.getLogsForTag("AdService").get(1).msg);
	}

	@Test
	public void nativeAdLoadsFromAWorkerThread() throws Exception {
		Object[] result = { "not run" };
		Thread worker = new Thread(() -> result[0] = NativeAdManager.getInstance().loadNativeAd(app));
		worker.start();
		// Waits at most ten seconds; the "not run" starting value tells a worker that never ran
		// apart from one that returned null.
		worker.join(10000);
		assertNull(result[0]);
		// Still loading because the main looper has not run yet; idling it below delivers the
		// no-fill and clears the flag.
		assertTrue(NativeAdManager.getInstance().loading);
		/* Asked again while the first load is pending: no second request */
		NativeAdManager.getInstance().loadNativeAd(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(NativeAdManager.getInstance().loading);
		assertEquals(1, ShadowLog.getLogsForTag("NativeAdManager").stream().filter(log -> log.msg.startsWith("load ads faild")).count());
	}
}
