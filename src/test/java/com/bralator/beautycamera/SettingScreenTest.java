/*
 * Covers the settings list: what each row does, the hidden console row toggled by ten taps on the
 * version row, the promotion footer built from a stored text-ad entry, and the rate dialog's
 * buttons. open clears the config manager's singleton through reflection before building the
 * activity, so each activity reads the ad preferences again; openWithTextAd writes one ad entry
 * into those preferences first. Rows come from the adapter and are clicked by position, and
 * started intents are read from the activity shadow. Store links use the market scheme unless a
 * test leaves only the web page resolvable.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.recommend.AdConfigManager;
import com.bralator.recommend.AdPrefs;
import com.bralator.recommend.AutoCheckUpdateConfigService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

	/**
	 * Prefix of the market store link, also used as the test ad's URL.
	 */
	private static final String STORE = "market://details?id=";

	// the promote footer reads the remote config once per process: forget the last test's
	private static SettingActivity open() {
		// A missing or inaccessible field becomes a test failure instead of leaving the last
		// test's config in place.
		try {
			Field instance = AdConfigManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Stores a one-element JSON array with the market URL, package and display name the footer
	 * must show.
	 */
	private static SettingActivity openWithTextAd(String pkg) {
		AdPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("textadCode",
				"[{\"marketurl\":\"" + STORE + pkg + "\",\"package\":\"" + pkg + "\",\"ad_name\":\"Sky Editor\"}]").commit();
		return open();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Clicks by position, passing the position as the row id too.
	 */
	private static void tap(SettingActivity a, int position) {
		a.listView.performItemClick(row(a.listView, position), position, position);
	}

	private static Intent next(SettingActivity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void rowsSendFeedbackShareRateToggleConsoleAndLeave() {
		SettingActivity a = open();
		// Row 5 shows the version.
		assertEquals("Current version:1.0", ((TextView) row(a.listView, 5).findViewById(R.id.detail_text)).getText().toString());

		// Row 1 composes the feedback mail; row 2 shares the app's web store link through a
		// chooser titled with share_title.
		tap(a, 1);
		assertEquals("mailto:support@cameralab.example", next(a).getDataString());
		tap(a, 2);
		Intent chooser = next(a);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", share.getType());
		assertEquals(a.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=com.bralator.beautycamera",
				share.getStringExtra(Intent.EXTRA_TEXT));
		// Row 4 shows the rate dialog, which is dismissed before the next taps.
		tap(a, 4);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertEquals("Rate Beauty Camera", ((TextView) rate.findViewById(R.id.dialog_title)).getText().toString());
		rate.dismiss();

		// Ten taps on row 5 add a seventh row and set the debug preference; tapping that row
		// starts the update-config service, and ten more taps remove the row and clear the flag.
		for (int i = 0; i < 10; i++)
			tap(a, 5);
		assertEquals(7, a.listView.getCount());
		assertTrue(PrefsStore.getBoolean(a, "debug", false));
		tap(a, 6);
		assertEquals(AutoCheckUpdateConfigService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
		for (int i = 0; i < 10; i++)
			tap(a, 5);
		assertEquals(6, a.listView.getCount());
		assertFalse(PrefsStore.getBoolean(a, "debug", true));

		// Row 3 opens language settings; the back key and back button both return to the entry
		// screen, each on a fresh activity because the previous one has left.
		tap(a, 3);
		assertEquals(LanguageSettingActivity.class.getName(), next(a).getComponent().getClassName());
		a = open();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(EntryActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		a = open();
		a.findViewById(R.id.setting_back).performClick();
		assertEquals(EntryActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void consoleRowNeedsTenTapsAndIsKept() {
		SettingActivity a = open();
		// Nine taps leave six rows; the tenth adds the row, and a newly opened screen also has
		// seven, so the state is stored outside the activity.
		for (int i = 0; i < 9; i++)
			tap(a, 5);
		assertEquals(6, a.listView.getCount());
		tap(a, 5);
		assertEquals(7, open().listView.getCount());
	}

	@Test
	public void promoteFooterOpensStoreOnceAndSendsEvent() {
		// An ad for a package that is not installed adds exactly one footer, at the last adapter
		// position.
		SettingActivity a = openWithTextAd("com.example.sky");
		ListView list = a.listView;
		assertEquals(1, list.getFooterViewsCount());
		View footer = row(list, list.getCount() - 1);
		assertEquals("Sky Editor", ((TextView) footer.findViewById(R.id.promote_name)).getText().toString());

		// The click opens the ad's market URL, records promote_clicked, and logs a hit whose
		// label, action and value parameters the loop checks; a newly opened screen then has no
		// footer.
		footer.performClick();
		assertEquals(STORE + "com.example.sky", next(a).getDataString());
		assertTrue(AdPrefs.getPrefs(a).getBoolean("promote_clicked", false));
		boolean sent = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4"))
			sent |= item.msg.contains("&el=Sky Editor") && item.msg.contains("&ea=Promote") && item.msg.contains("&ev=0");
		assertTrue(sent);
		assertEquals(0, open().listView.getFooterViewsCount());
	}

	@Test
	public void promoteSkipsInstalledAppsAndStoresFallBackToTheWebPage() {
		// An ad for this app's own package, which is installed, yields no footer.
		assertEquals(0, openWithTextAd(RuntimeEnvironment.getApplication().getPackageName()).listView.getFooterViewsCount());

		// no market app: only a browser takes the web page
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "https://play.google.com/store/apps/details?id=";
		// Both the promoted app's page and this app's page resolve only to a fake browser, so both
		// links must fall back to the web URL.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		for (String pkg : new String[] { "com.example.sky", "com.bralator.beautycamera" })
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(web + pkg)), browser);

		// The footer click and the rate dialog's five-star button each open the web page.
		SettingActivity a = openWithTextAd("com.example.sky");
		row(a.listView, a.listView.getCount() - 1).performClick();
		assertEquals(web + "com.example.sky", next(a).getDataString());
		tap(a, 4);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_give5star).performClick();
		assertEquals(web + "com.bralator.beautycamera", next(a).getDataString());
	}

	@Test
	public void rateDialogButtons() {
		SettingActivity a = open();
		// The access count lives in preferences named after the package; it is set to 5 so the
		// reset to 0 at the end shows.
		SharedPreferences prefs = a.getSharedPreferences(a.getPackageName(), 0);
		prefs.edit().putInt("ACCESS_COUNT", 5).commit();
		// Parallel to opened: five-star opens the store, feedback opens mail, later and no start
		// nothing, and every button closes the dialog.
		int[] buttons = { R.id.btn_give5star, R.id.btn_later, R.id.btn_feedback, R.id.btn_no };
		String[] opened = { STORE + "com.bralator.beautycamera", null, "mailto:support@cameralab.example", null };
		for (int i = 0; i < buttons.length; i++) {
			tap(a, 4);
			Dialog rate = ShadowDialog.getLatestDialog();
			rate.findViewById(buttons[i]).performClick();
			assertFalse(rate.isShowing());
			Intent started = next(a);
			assertEquals(opened[i], started == null ? null : started.getDataString());
		}
		// After the four buttons the access count is 0.
		assertEquals(0, prefs.getInt("ACCESS_COUNT", -1));
	}
}
