/*
 * Drives the home screen under Robolectric: synthetic touches on its camera, album and
 * recent-photo buttons are checked against their pressed and released backgrounds and against the
 * intents they start. JPEGs written into the app's external photo directory feed the recent-photo
 * thumbnail. photo writes a real encoded image with a chosen modification time, touch dispatches
 * one event and flushes the main looper, and bg reads back which drawable resource a background
 * came from. Each test pauses and resumes the activity after changing those files, before checking
 * the thumbnail.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.data.AppState;
import com.bralator.util.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Encodes a blank 40 by 30 bitmap as a quality-90 JPEG into dir/name, then stamps the file's
	 * modification time; later checks read the width 40 back from the thumbnail, and the time lets
	 * tests order files by age. The time is set only after the stream closes, because writing
	 * would otherwise move it again.
	 */
	static File photo(File dir, String name, long modified) throws Exception {
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		f.setLastModified(modified);
		return f;
	}

	/**
	 * Sends one event of the given action at (5, 5) with down time 0, then idles the main looper
	 * so anything the listener posted runs before the caller asserts.
	 */
	static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource id the view's current background was created from, so press and release
	 * states are compared by resource rather than by drawable object.
	 */
	static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeOpensCameraAlbumRecentAndSettingsAndBackExits() throws Exception {
		ActivityController<EntryActivity> c = Robolectric.buildActivity(EntryActivity.class).setup();
		EntryActivity a = c.get();
		ShadowActivity sa = shadowOf(a);
		// No photo has been saved yet, so the recent row starts hidden.
		assertEquals(View.GONE, a.findViewById(R.id.recent).getVisibility());

		// A press swaps in the pressed background; the release restores the oval and launches the
		// camera screen.
		touch(a.cameraImage, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.home_button_bg_pressed, bg(a.cameraImage));
		touch(a.cameraImage, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.green_oval, bg(a.cameraImage));
		assertEquals(CameraActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

		touch(a.albumImage, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.home_button_bg_pressed, bg(a.albumImage));
		touch(a.albumImage, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.green_oval, bg(a.albumImage));
		// The album button asks for any image; the picked URI is fed back as an OK result, and the
		// editor must start with that same URI under the "uri" extra.
		Intent pick = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent edit = sa.getNextStartedActivity();
		assertEquals(BeautyCameraActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(picked, edit.getParcelableExtra("uri"));

		// After pause and resume the thumbnail is visible, and its bitmap is the 40-pixel-wide
		// image photo wrote, so the file itself was decoded.
		File saved = photo(StorageHelper.getExternalDir(a), "1000.jpg", 1000000L);
		c.pause().resume();
		assertEquals(View.VISIBLE, a.recentImage.getVisibility());
		assertEquals(40, ((BitmapDrawable) a.recentImage.getDrawable()).getBitmap().getWidth());
		// Pressing the thumbnail dims it to alpha 204, the release restores full 255, and the
		// editor then opens on the file's URI.
		touch(a.recentImage, MotionEvent.ACTION_DOWN);
		assertEquals(204, a.recentImage.getImageAlpha());
		touch(a.recentImage, MotionEvent.ACTION_UP);
		assertEquals(255, a.recentImage.getImageAlpha());
		assertEquals(Uri.fromFile(saved), sa.getNextStartedActivity().getParcelableExtra("uri"));

		a.findViewById(R.id.setting).performClick();
		assertEquals(SettingActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

		// Back on the home screen finishes the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void recentIsTheNewestSavedJpegAndHidesWhenNoneIsLeft() throws Exception {
		ActivityController<EntryActivity> c = Robolectric.buildActivity(EntryActivity.class).setup();
		EntryActivity a = c.get();
		File dir = StorageHelper.getExternalDir(a);
		// Two JPEGs and a PNG that is newer than both; the PNG must be ignored, so the JPEG
		// modified at 3000000 ms is the one opened.
		photo(dir, "2000.jpg", 2000000L);
		File newest = photo(dir, "3000.jpg", 3000000L);
		photo(dir, "4000.png", 4000000L);
		c.pause().resume();
		// Facing is set before the tap so the null check below shows that opening a recent photo
		// clears it.
		AppState.cameraFacing = CameraFacing.FRONT_CAMERA;
		a.recentImage.performClick();
		assertEquals(Uri.fromFile(newest), shadowOf(a).getNextStartedActivity().getParcelableExtra("uri"));
		assertNull(AppState.cameraFacing);

		// Removing every file must hide the thumbnail again on the next resume.
		for (File f : dir.listFiles()) {
			f.delete();
		}
		c.pause().resume();
		assertEquals(View.GONE, a.recentImage.getVisibility());

		// A cancelled pick must start nothing.
		a.albumImage.performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
