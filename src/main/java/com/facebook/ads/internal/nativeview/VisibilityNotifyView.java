/*
 * Calls its listener, when one was given, on each window visibility change; the 0×0 layout params
 * keep it from taking space.
 */
package com.facebook.ads.internal.nativeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Zero-size helper View that passes window visibility changes to a listener.
 */
public final class VisibilityNotifyView extends View {
  private WindowVisibilityListener listener;

  public VisibilityNotifyView(Context context, WindowVisibilityListener listener) {
    super(context);
    this.listener = listener;

    setLayoutParams(new ViewGroup.LayoutParams(0, 0));
  }

  /**
   * super is not called, so View's default handling of this callback does not run here.
   */
  @Override
  public final void onWindowVisibilityChanged(int visibility) {
    if (listener != null) {
      listener.onVisibilityChanged(visibility);
    }
  }
}
