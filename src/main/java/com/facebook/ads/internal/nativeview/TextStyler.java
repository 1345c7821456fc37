package com.facebook.ads.internal.nativeview;

import android.widget.TextView;

import com.facebook.ads.af;

public abstract class TextStyler {

  public static void applyStyle(TextView view, af style) {
    view.setTextColor(style.d());
    view.setTextSize(10);
    view.setTypeface(style.a());
  }
}
