// Stand-in for Facebook Audience Network AdChoicesView (obfuscated name b): an empty corner badge
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class b extends RelativeLayout {
	public b(Context context, NativeAd nativeAd) {
		super(context);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
