/*
 * Relays a view adapter's callbacks to an interstitial activity. A ready view goes into the
 * activity's ad layout, and event messages go to the activity's handler.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.adapters.view.ViewAdapterListener;

final class ActivityAdapterListener implements ViewAdapterListener {

    final InterstitialAdActivity activity;

    ActivityAdapterListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(View view) {
        // The ad view is added before the overlay so the overlay draws on top of it; the overlay
        // is skipped when the activity has none.
        activity.adLayout.addView(view);
        if (activity.overlayView != null) {
            activity.adLayout.addView(activity.overlayView);
        }
    }

    @Override
    public void onEvent(String message) {
        activity.handleEvent(message);
    }

}
