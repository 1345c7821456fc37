// Stand-in for Facebook Audience Network StringUtils
package com.facebook.ads.internal.util;

public final class StringUtils {
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
