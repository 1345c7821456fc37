/*
 * Converts density-independent pixels to pixels and reads the screen size, all from the context's
 * display metrics.
 */
package com.bralator.util;

import android.content.Context;

public final class DisplayUtil {
	public static int dpToPx(Context context, float dp) {
		// Rounded to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
