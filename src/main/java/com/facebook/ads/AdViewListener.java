/*
 * Connects controller callbacks to an AdView. Clicks and errors go to the view's listener, a ready
 * ad is shown, and a loaded view is placed in the AdView and tracked for impressions. The first
 * view replaces the contents directly. Later views at the 250-high rectangle size flip in:
 * FlipAnimation swaps currentView and nextView, and FlipEndListener removes the old view.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.AdControllerListener;
import com.facebook.ads.internal.AdErrorInfo;
import com.facebook.ads.internal.adapters.ImpressionTracker;
import com.facebook.ads.internal.util.AdSizeUtils;
import com.facebook.ads.internal.view.BannerAdView;

/**
 * Glues the ad views to the ad networks internals.
 */
final class AdViewListener extends AdControllerListener {

    final AdView adView;

    AdViewListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onLoggingImpression() {
        // Legacy listeners define no callbacks, so nothing is forwarded to them.
        if ((adView.legacyListener != null)) {
            LegacyAdListener legacyListener = adView.legacyListener;
        }
        if ((adView.adListener instanceof LegacyAdListener) && (adView.adListener != adView.legacyListener)) {
            AdListener adListener = adView.adListener;
        }
    }

    @Override
    public void onAdClicked() {
        if (adView.adListener != null) {
            adView.adListener.onAdClicked();
        }
    }

    @Override
    public void onError(AdErrorInfo error) {
        if (adView.adListener != null) {
            adView.adListener.onError(error.getAdError());
        }
    }

    @Override
    public void onAdViewLoaded(View view) {
        // A null view is rejected before any state changes.
        if(view == null) {
            throw new IllegalStateException("Cannot present null view");
        }

        // The previous tracker is stopped first, so only the newest view reports impressions.
        if (adView.adapter != null) {
            adView.adapter.stop();
        }

        // pendingExpand is set only after a direct load, so a flip happens only when a shown view
        // can be flipped away.
        if(adView.pendingExpand && adView.adSize == AdSize.RECTANGLE_HEIGHT_250) {
            adView.nextView = view;
            // The new view is added hidden, and the flip reveals it halfway through.
            adView.nextView.setVisibility(View.INVISIBLE);
            adView.addView(adView.nextView);
            FlipAnimation flipAnim = new FlipAnimation(adView);
            flipAnim.setDuration(300);
            flipAnim.setFillAfter(true);
            flipAnim.setAnimationListener(new FlipEndListener(adView));
            adView.startAnimation(flipAnim);
        } else {
            adView.pendingExpand = true;
            adView.currentView = view;
            // Removing all views drops any earlier view before the new one is attached.
            adView.removeAllViews();
            adView.addView(adView.currentView);
            // Only banner views are resized to the ad size for the current display metrics.
            if(adView.currentView instanceof BannerAdView) {
                AdSizeUtils.resizeView(adView.displayMetrics, adView.currentView, adView.adSize);
            }
        }

        // The listener hears of the load after the view is placed but before impression tracking
        // starts.
        if (adView.adListener != null) {
            adView.adListener.onAdLoaded(adView);
        }

        adView.adapter = new ImpressionTracker(
                adView.getContext(),
                view,
                adView.adController.getAdapterData().getViewabilityThreshold(),
                new AdViewAdapterListener(this));
        adView.adapter.start();
    }

    @Override
    public void onAdReady() {
        // Skipped once destroy has cleared the controller.
        if (adView.adController != null) {
            adView.adController.showAd();
        }
    }

}
