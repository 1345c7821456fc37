package com.bralator.ads;

import com.facebook.ads.a_2;

@SuppressWarnings("all")
public interface FanCallback {
	 void onFanAdFailed();
	 void onFanAdLoaded(a_2 ad, int index);
}
