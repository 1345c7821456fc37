/*
 * Writes a step name to the debug log under the Tracer tag.
 */
package com.bralator.util;

import android.util.Log;

public final class Tracer {
	public static void trace(String step) {
		Log.d("Tracer", step);
	}
}
