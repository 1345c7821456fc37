/*
 * Robolectric tests of how banner ads fall back when nothing fills. With ad type 2 saved, the
 * entry activity starts with Admob, moves through both FAN placements and ends with an empty ad
 * layout; by default it starts with FAN and falls back to Admob, whose view is then never
 * replaced. The third test checks that the result page takes over the native ad load the editor
 * started.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralator.ads.BannerAdManager;
import com.bralator.config.AdConfig;
import com.bralator.recommend.AdPrefs;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
	Context app = RuntimeEnvironment.getApplication();
	ShadowLooper main = shadowOf(Looper.getMainLooper());

	@Test
	public void bannerChainGoesAdmobFanAltThenStops() {
		// Ad type 2 makes the entry activity start with Admob, as the assertions below show.
		AdPrefs.saveAdType(app, 2);
		EntryActivity a = Robolectric.buildActivity(EntryActivity.class).create().get();
		AdView admob = a.adView;
		assertNotNull(admob);
		assertNull(a.fbBannerAd);
		// Runs 20 s of main-looper time so posted timeouts and retries fire.
		main.idleFor(Duration.ofSeconds(20));
		assertSame(admob, a.adView);
		// Ends on the alternate placement with no banner, and two FanAd lines show that both
		// placements were tried.
		assertEquals(AdConfig.ALT_PLACEMENT_ID, a.fbPlacementId);
		assertNull(a.fbBannerAd);
		assertEquals(2, ShadowLog.getLogsForTag("FanAd").size());
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_layout)).getChildCount());
	}

	@Test
	public void fanFirstFallsBackToAdmobAndItsTimeoutNeverFires() {
		// With no saved ad type, FAN is tried first and there is no Admob view yet.
		EntryActivity a = Robolectric.buildActivity(EntryActivity.class).create().get();
		assertNull(a.adView);
		assertEquals(AdConfig.FB_PLACEMENT_ID, a.fbPlacementId);
		// One idle delivers the FAN no-fill, which creates the Admob view and switches to the
		// alternate placement.
		main.idle();
		AdView admob = a.adView;
		assertNotNull(admob);
		assertEquals(AdConfig.ALT_PLACEMENT_ID, a.fbPlacementId);
		// Twenty seconds passes any Admob timeout; the same view afterwards shows nothing replaced
		// it.
		main.idleFor(Duration.ofSeconds(20));
		assertSame(admob, a.adView);
		assertNull(a.fbBannerAd);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FanAd")) {
			assertEquals("1001 No Fill", item.msg);
		}
		assertEquals(2, ShadowLog.getLogsForTag("FanAd").size());
	}

	@Test
	public void resultPageGetsTheEditorsPreloadedNoFill() throws Exception {
		Field instance = BannerAdManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// RunTest false skips the first-run render timing so the editor opens directly.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("RunTest", false).commit();
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		File photo = new File(app.getFilesDir(), "p.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Uri uri = Uri.fromFile(photo);
		BeautyCameraActivity editor = Robolectric.buildActivity(BeautyCameraActivity.class,
				new Intent().putExtra("uri", uri)).create().get();
		// Creating the editor alone starts a FAN load in the new manager.
		assertTrue(((BannerAdManager) instance.get(null)).isFanLoading());
		ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, new Intent().setData(uri)).setup().get();
		// Polls up to 500 times 20 ms apart, about ten seconds, until the editor's decode shows
		// the photo.
		for (int i = 0; i < 500 && ((ImageView) editor.imageView.getChildAt(0)).getDrawable() == null; i++) {
			main.idle();
			Thread.sleep(20);
		}
		assertNotNull(((ImageView) editor.imageView.getChildAt(0)).getDrawable());
		// The page reuses the finished load rather than starting its own: nothing loading, no FAN
		// ads and an Admob view that never loaded.
		assertFalse(page.recommendAds.isFanLoading());
		assertEquals(0, page.recommendAds.getFanAdCount());
		assertNotNull(page.recommendAds.getAdmobView());
		assertFalse(page.recommendAds.isAdmobLoaded());
		assertEquals(View.GONE, page.findViewById(R.id.text_recommended_for_you).getVisibility());
		int fanNoFill = 0, admobNoFill = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeAdManager")) {
			fanNoFill += item.msg.equals("initFanNativeAd/Error:1001,No Fill") ? 1 : 0;
			admobNoFill += item.msg.equals("AdmobMediumLoadError=3") ? 1 : 0;
		}
		assertEquals(3, fanNoFill);
		assertEquals(1, admobNoFill);

		// A second page takes the banner, so the first page's strip empties and the new one holds
		// it hidden.
		ResultPageActivity next = Robolectric.buildActivity(ResultPageActivity.class, new Intent().setData(uri)).setup().get();
		assertEquals(0, page.recommendContainer.getChildCount());
		assertEquals(1, next.recommendContainer.getChildCount());
		assertEquals(View.GONE, next.recommendContainer.getChildAt(0).getVisibility());
	}
}
