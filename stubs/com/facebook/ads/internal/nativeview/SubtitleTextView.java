// Stand-in for Facebook Audience Network SubtitleTextView
package com.facebook.ads.internal.nativeview;

import android.content.Context;
import android.widget.TextView;

public class SubtitleTextView extends TextView {
	public SubtitleTextView(Context context) {
		super(context);
	}
}
