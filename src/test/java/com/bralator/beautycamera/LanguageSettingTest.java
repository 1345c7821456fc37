/*
 * Checks the language settings screen, its translation-help dialog and the thanks web page. Rows
 * are built straight from the list adapter and clicked with performItemClick, and dialogs are read
 * back through Robolectric's latest-dialog shadow, so the tap helper returns the dialog a click
 * opened. Choosing a language is verified three ways: the index stored under "Language", the JVM
 * default locale and the resources' configuration. The activity then restarts itself and finishes,
 * which is why several steps open a fresh one.
 */
package com.bralator.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.beautycamera.data.PrefsStore;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingTest {

	/**
	 * The page the thanks screen must load first.
	 */
	private static final String THANKS_URL = "http://cameralab.example/language/thanks_bc.html";

	/**
	 * Builds a fresh row from the adapter with no recycled view, enough to read its text or to
	 * pass to performItemClick.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.language_list);
	}

	/**
	 * Clicks a row and returns the newest AlertDialog; when the click opens no dialog that is a
	 * stale one, so callers expecting an activity start ignore the result.
	 */
	private static AlertDialog tap(Activity a, int position) {
		list(a).performItemClick(row(list(a), position), position, 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static LanguageSettingActivity open() {
		return Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
	}

	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Clicks entry which in a dialog's list, passing the position as the row id too.
	 */
	private static void choose(AlertDialog dialog, int which) {
		ListView choices = dialog.getListView();
		choices.performItemClick(choices.getAdapter().getView(which, null, choices), which, which);
	}

	@Test
	public void rowsChooseLanguageHelpTranslateAndThank() {
		LanguageSettingActivity a = open();
		// Expected row order: language, help translate, acknowledgments.
		int[] titles = { R.string.page02language, R.string.page02localization, R.string.acknowledgments };
		assertEquals(3, list(a).getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(a.getString(titles[i]), ((TextView) row(list(a), i).findViewById(R.id.title_text)).getText().toString());

		// Seven language entries; index 2 must be stored as 2, switch both the default locale and
		// the activity configuration to German, relaunch this screen and finish the old one.
		AlertDialog languages = tap(a, 0);
		assertEquals(7, languages.getListView().getCount());
		choose(languages, 2);
		assertEquals(2, PrefsStore.getInt(a, "Language", 0));
		assertEquals(Locale.GERMAN, Locale.getDefault());
		assertEquals(Locale.GERMAN, a.getResources().getConfiguration().locale);
		assertEquals(LanguageSettingActivity.class.getName(), started(a));
		assertTrue(a.isFinishing());

		// Help translate opens a dialog titled with the localisation string; its positive button
		// composes a mail using that string as subject, once the looper idle lets the click
		// handler run.
		a = open();
		AlertDialog help = tap(a, 1);
		assertEquals(a.getString(R.string.page02localization), shadowOf(help).getTitle().toString());
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals("mailto:support@cameralab.example", mail.getDataString());
		assertEquals(a.getString(R.string.page02localization), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		tap(a, 2);
		assertEquals(ThanksActivity.class.getName(), started(a));

		// The back key and the on-screen back button both return to the settings screen.
		a = open();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SettingActivity.class.getName(), started(a));
		a = open();
		a.findViewById(R.id.language_back).performClick();
		assertEquals(SettingActivity.class.getName(), started(a));
	}

	@Test
	public void storedLanguageIsCheckedAndSystemDefaultRestoresTheSystemLocale() {
		// Captured before anything changes the locale; choosing the system default must bring this
		// value back.
		Locale system = Resources.getSystem().getConfiguration().locale;
		// Index 5 is written through a throwaway activity, so the next one opens already in
		// Japanese and its dialog pre-checks position 5.
		PrefsStore.setInt(open(), "Language", 5);
		LanguageSettingActivity a = open();
		assertEquals(Locale.JAPANESE, Locale.getDefault());
		AlertDialog languages = tap(a, 0);
		assertEquals(5, languages.getListView().getCheckedItemPosition());
		// Entry 0 is the system default: it is stored as 0, and the -1 fallback in the read shows
		// a value was written; it also restores the captured locale in the application context.
		choose(languages, 0);
		assertEquals(0, PrefsStore.getInt(a, "Language", -1));
		assertEquals(system, Locale.getDefault());
		assertEquals(system, a.getApplicationContext().getResources().getConfiguration().locale);
	}

	@Test
	public void thanksPageLoadsKeepsLinksAndGoesBack() {
		ThanksActivity a = Robolectric.buildActivity(ThanksActivity.class).setup().get();
		WebView web = (WebView) a.findViewById(R.id.More_webView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(THANKS_URL, shadow.getLastLoadedUrl());

		// Progress below 100 keeps the spinner shown; 100 hides it.
		shadow.getWebChromeClient().onProgressChanged(web, 60);
		assertEquals(View.VISIBLE, a.findViewById(R.id.More_pb).getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, a.findViewById(R.id.More_pb).getVisibility());

		// True means the client handles the link itself, and the last loaded URL shows it was
		// loaded into the same view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://cameralab.example/language/fr.html"));
		assertEquals("http://cameralab.example/language/fr.html", shadow.getLastLoadedUrl());

		// Back returns to the language screen and finishes this one.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(LanguageSettingActivity.class.getName(), started(a));
		assertTrue(a.isFinishing());
	}
}
