/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string if the platform has no MD5 provider.
 */
package com.bralator.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String md5(final String input) {
		String digestText = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Bytes come from the platform default charset, so non-ASCII text can hash differently
			// under another default; a null input throws NullPointerException.
			md5.update(input.getBytes(), 0, input.getBytes().length);
			final byte[] digest = md5.digest();
			if (null != digest) {
				final StringBuffer result = new StringBuffer(digest.length * 2);
				final String hexString = "0123456789abcdef";
				for (int i = 0; i < digest.length; i++) {
					final byte b = digest[i];
					// The masks undo sign extension: for byte 0xA3 (-93), b >> 4 is -6 and & 0x0F
					// makes it 10, so 'a' then '3' are appended.
					result.append(hexString.charAt((b >> 4) & 0x0F)).append(
							hexString.charAt(b & 0x0F));
				}
				digestText = result.toString();
			}
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return digestText;
	}
}
