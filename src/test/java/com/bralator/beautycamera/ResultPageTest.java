/*
 * Exercises the result screen shown after an edited photo is saved. It is opened the way the
 * editor opens it, with the saved JPEG as data and the edit settings as extras, and then its
 * image, share buttons, store fallbacks, navigation and swipe-paged recommend strip are checked.
 * open records the saved and source URIs in fields that later assertions compare against, and
 * tests call open again whenever an earlier step has finished the activity. Missing share apps
 * come from Robolectric's package manager, which starts with none of them; install adds a package
 * so the same button can be tried again. The back test also hands the returned intent to the
 * editor to show the round trip keeps every setting.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralator.util.AppStoreLauncher;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

	/**
	 * Set by open: every share must carry saved, and the editor must reload source.
	 */
	Uri saved, source;

	// as the editor opens it: the saved JPEG as data, its settings as extras
	ResultPageActivity open() throws Exception {
		// Both files are real 40 by 30 JPEGs in the app's files directory; each call to open
		// rewrites them.
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		File f = HomeScreenTest.photo(dir, "saved.jpg", 1000L);
		saved = Uri.fromFile(f);
		source = Uri.fromFile(HomeScreenTest.photo(dir, "source.jpg", 1000L));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultPageActivity.class).setData(saved);
		// Distinct values so the round trip can be checked field by field; the editor assertion at
		// the end expects them in this same order.
		i.putExtra("FilterType", 4).putExtra("Smooth", 7).putExtra("Brightness", 30).putExtra("Contrast", 20);
		i.putExtra("Saturation", 28).putExtra("Rotate", 90).putExtra("FilterAlpha", 60);
		i.putExtra("FlipHorizontal", true).putExtra("FlipVertical", false);
		i.putExtra("FilePath", source).putExtra("SavedPath", f.getPath());
		return Robolectric.buildActivity(ResultPageActivity.class, i).setup().get();
	}

	/**
	 * Clicks a view and returns the newest dialog; for a button that opens no dialog this is a
	 * stale one.
	 */
	static Dialog click(ResultPageActivity a, int id) {
		a.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Reads the title of the not-installed dialog.
	 */
	static String title(Dialog d) {
		return ((TextView) d.findViewById(R.id.no_app_dialog_title)).getText().toString();
	}

	@Test
	public void showsTheSavedPhoto() throws Exception {
		ResultPageActivity a = open();
		// The bitmap keeps photo's 40 by 30 size, so the saved file itself is what is shown.
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.result_image)).getDrawable()).getBitmap();
		assertEquals(40, b.getWidth());
		assertEquals(30, b.getHeight());
	}

	@Test
	public void sharesToInstalledAppsOrOffersTheStoreAndPlainShareOpensChooser() throws Exception {
		ResultPageActivity a = open();
		ShadowActivity sa = shadowOf(a);
		// Parallel arrays: each share button, the package it targets, and the name its
		// not-installed dialog shows.
		int[] ids = { R.id.share_instagram, R.id.share_facebook, R.id.share_twitter, R.id.share_whatsapp };
		String[] pkgs = { "com.instagram.android", "com.facebook.katana", "com.twitter.android", "com.whatsapp" };
		String[] names = { "Instagram", "Facebook", "Twitter", "Whatsapp" };
		// With the package absent the dialog offers that package's store page and closes; after
		// install the same button sends the saved image straight to the package.
		for (int n = 0; n < ids.length; n++) {
			Dialog d = click(a, ids[n]);
			assertEquals(names[n] + " is not installed", title(d));
			d.findViewById(R.id.btn_download_app).performClick();
			assertFalse(d.isShowing());
			assertEquals("market://details?id=" + pkgs[n], sa.getNextStartedActivity().getDataString());
			install(a, pkgs[n]);
			a.findViewById(ids[n]).performClick();
			Intent send = sa.getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(pkgs[n], send.getPackage());
			assertEquals("image/*", send.getType());
			assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// The other-app button of the not-installed dialog sends the image without naming a
		// package, and cancel only closes the dialog.
		Dialog d = click(a, R.id.share_wechat);
		assertEquals("WeChat is not installed", title(d));
		d.findViewById(R.id.btn_share_with_other_app).performClick();
		assertFalse(d.isShowing());
		Intent other = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, other.getAction());
		assertEquals("image/*", other.getType());
		assertEquals(saved, other.getParcelableExtra(Intent.EXTRA_STREAM));
		d = click(a, R.id.share_moments);
		d.findViewById(R.id.btn_cancel).performClick();
		assertFalse(d.isShowing());
		assertNull(sa.getNextStartedActivity());

		// These two buttons depend on one package: once it is installed, each opens its own
		// component of it, the second with the saved image attached.
		install(a, "com.tencent.mm");
		a.findViewById(R.id.share_wechat).performClick();
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sa.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.share_moments).performClick();
		Intent moments = sa.getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
		assertEquals(saved, moments.getParcelableExtra(Intent.EXTRA_STREAM));

		// The general share button wraps an image send in a chooser.
		a.findViewById(R.id.share_more).performClick();
		Intent chooser = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Registers a bare PackageInfo with the shadow package manager, which the installed-package
	 * checks above then find.
	 */
	static void install(ResultPageActivity a, String pkg) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		shadowOf(a.getPackageManager()).installPackage(p);
	}

	@Test
	public void withoutAStoreAppTheStorePageOpensOnTheWeb() throws Exception {
		ResultPageActivity a = open();
		// Only the web fallback intent resolves, and checkActivities makes starting an
		// unresolvable intent fail, so the download button must choose the web page over the store
		// scheme.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(AppStoreLauncher.fallbackIntent("com.whatsapp"), new ResolveInfo());
		shadowOf(a.getApplication()).checkActivities(true);
		click(a, R.id.share_whatsapp).findViewById(R.id.btn_download_app).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAndEditReturnToTheEditorWithItsStateAndHomeGoesHome() throws Exception {
		ResultPageActivity a = open();
		// Back finishes and sends the editor a backfromresult intent carrying exactly the extras
		// received, compared key by key with the key as the failure message.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals("com.bralator.beautycamera.backfromresult", back.getAction());
		assertEquals(BeautyCameraActivity.class.getName(), back.getComponent().getClassName());
		Bundle sent = a.getIntent().getExtras(), got = back.getExtras();
		assertEquals(sent.keySet(), got.keySet());
		for (String k : sent.keySet()) {
			assertEquals(k, sent.get(k), got.get(k));
		}
		// The on-screen back acts the same way; home finishes and returns to the entry screen.
		a = open();
		a.findViewById(R.id.result_back).performClick();
		assertEquals("com.bralator.beautycamera.backfromresult", shadowOf(a).getNextStartedActivity().getAction());
		a = open();
		a.findViewById(R.id.result_home).performClick();
		assertTrue(a.isFinishing());
		assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// created and resumed, not laid out: the editor's own screen is issue 3
		PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("RunTest", false).commit();
		BeautyCameraActivity e = Robolectric.buildActivity(BeautyCameraActivity.class, back).create().start().resume().get();
		// Decoding completes asynchronously: poll up to 100 times at 100 ms, about ten seconds,
		// idling the looper each time so posted results land, until a bitmap exists and loading is
		// over.
		for (int n = 0; n < 100 && (e.originalBitmap == null || e.loading); n++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last idle flushes anything posted after the loop's final check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(e.isFinishing());
		assertEquals(source, e.imageUri);
		assertTrue(e.originalBitmap != null);
		// Each extra open sent must reach the matching editor field.
		assertEquals("4 7 30 20 28 90 60 true false", e.filterType + " " + e.smooth + " " + e.brightness + " " + e.contrast
				+ " " + e.saturation + " " + e.rotation + " " + e.filterAlpha + " " + e.flipHorizontal + " " + e.flipVertical);
	}

	@Test
	public void swipesPageTheRecommendStripWithinItsCards() throws Exception {
		ResultPageActivity a = open();
		// Three cards, each exactly one viewport wide, so page n sits at scroll n * w.
		HorizontalScrollView s = a.scrollView;
		int w = s.getWidth();
		for (int n = 0; n < 3; n++) {
			a.recommendContainer.addView(new View(a), new LinearLayout.LayoutParams(w, 10));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Each pair is a drag's start and end x. Leftward drags of 150 advance a page, and the
		// third stays on page 2, the last of three. The 10-pixel drag keeps page 1, and the last
		// back drag stays at page 0.
		int[][] swipes = { { 200, 50 }, { 200, 50 }, { 200, 50 }, { 50, 200 }, { 200, 190 }, { 50, 200 }, { 50, 200 } };
		int[] pages = { 1, 2, 2, 1, 1, 0, 0 };
		for (int n = 0; n < swipes.length; n++) {
			swipe(s, swipes[n][0], swipes[n][1]);
			assertEquals("swipe " + n, pages[n] * w, s.getScrollX());
		}
	}

	// a drag, then the frames that animate the scroll
	static void swipe(View v, float from, float to) {
		// Down, a move halfway and up, 10 ms apart at y 5; then 60 frames of 16 ms, about a
		// second, calling computeScroll each frame so the scroll animation advances without
		// drawing.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 5, 0));
		for (int n = 0; n < 60; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			v.computeScroll();
		}
	}
}
