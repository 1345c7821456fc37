/*
 * Applies secondary-text styling: the description text colour, 10sp size and the style's typeface.
 */
package com.facebook.ads.internal.nativeview;

import android.widget.TextView;

import com.facebook.ads.NativeAdViewAttributes;

public abstract class TextStyler {

  public static void applyStyle(TextView view, NativeAdViewAttributes style) {
    view.setTextColor(style.getDescriptionTextColor());
    view.setTextSize(10);
    view.setTypeface(style.getTypeface());
  }
}
