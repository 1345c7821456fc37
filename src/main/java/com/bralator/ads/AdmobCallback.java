/*
 * Single-method hook that AdmobListener calls once the medium-rectangle AdMob banner has loaded.
 */
package com.bralator.ads;

@SuppressWarnings("all")
public interface AdmobCallback {
	 void onLoaded();
}
