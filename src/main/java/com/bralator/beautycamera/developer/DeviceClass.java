/*
 * Returns the device's model name as reported by Build.MODEL.
 */
package com.bralator.beautycamera.developer;

import android.os.Build;

public final class DeviceClass {
	public static String getName() {
		return Build.MODEL;
	}
}
