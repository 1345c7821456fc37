package com.facebook.ads.internal.nativeview;

/**
 * Listener for window visibility changes
 */
public interface WindowVisibilityListener {

  /**
   * visibility is the value given to View.onWindowVisibilityChanged: VISIBLE, INVISIBLE or GONE.
   */
  void onVisibilityChanged(int visibility);
}
