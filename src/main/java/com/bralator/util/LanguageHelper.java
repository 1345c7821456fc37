/*
 * Maps a language list index to a locale, sets it as the JVM default and writes it into the
 * resource configuration of the given context and of the application context, so strings from
 * either come back in that language.
 */
package com.bralator.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageHelper {
	// index of R.array.language_names
	public static void setLanguage(Context context, int index) {
		Locale locale;
		// Index 0, and any index outside 1 to 6, uses the system locale, so an unknown value never
		// throws.
		switch (index) {
		case 1:
			locale = Locale.ENGLISH;
			break;
		case 2:
			locale = Locale.GERMAN;
			break;
		case 3:
			locale = new Locale("es");
			break;
		case 4:
			locale = Locale.FRENCH;
			break;
		case 5:
			locale = Locale.JAPANESE;
			break;
		case 6:
			locale = Locale.SIMPLIFIED_CHINESE;
			break;
		default:
			locale = Resources.getSystem().getConfiguration().locale;
			break;
		}
		Locale.setDefault(locale);
		updateLocale(context.getResources(), locale);
		updateLocale(context.getApplicationContext().getResources(), locale);
	}

	private static void updateLocale(Resources resources, Locale locale) {
		// Copies the current configuration so that only the locale changes and other settings stay
		// as they were.
		Configuration config = new Configuration(resources.getConfiguration());
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
