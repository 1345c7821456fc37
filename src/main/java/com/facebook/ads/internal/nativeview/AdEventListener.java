package com.facebook.ads.internal.nativeview;

/**
 * Listener for AdView events
 */
public interface AdEventListener {

  /**
   * Called when the cover image download reports completion to AdCardView.
   */
  void onImageLoaded();
}
