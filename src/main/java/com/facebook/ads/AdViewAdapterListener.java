/*
 * Logs each impression the tracker reports through the ad controller of the view reached via the
 * given listener.
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.ImpressionTrackerListener;

final class AdViewAdapterListener implements ImpressionTrackerListener {

    final AdViewListener listener;

    AdViewAdapterListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onImpression() {
        this.listener.adView.adController.logImpression();
    }

}
