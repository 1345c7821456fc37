package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.AdController;
import com.facebook.ads.internal.AdSizeType;
import com.facebook.ads.internal.AdType;
import com.facebook.ads.internal.adapters.ImpressionTracker;
import com.facebook.ads.internal.util.AdSizeUtils;

/**
 * A view representing an ad placement in an app.
 * <p>
 * To ensure that the AdView is properly destroyed, call {@link #destroy}.
 */
public class AdView extends RelativeLayout implements AdViewCore {

    private static final AdType DEFAULT_AD_TYPE = AdType.ADS;

    private final String placementId;
    AdSize adSize;
    AdController adController;
    ImpressionTracker adapter;

    private volatile boolean loaded;

    AdListener adListener;
    LegacyAdListener legacyListener;

    View currentView;
    View nextView;
    boolean pendingExpand = false;

    final DisplayMetrics displayMetrics;

    /**
     * Constructor for SDK.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);

        // Interstitials are not shown in this view, so that size is rejected up front along with
        // null.
        if (adSize == null || adSize == AdSize.INTERSTITIAL) {
            throw new IllegalArgumentException("adSize");
        }
        // The metrics are cached for the resizes done on orientation change and on each load.
        this.displayMetrics = getContext().getResources().getDisplayMetrics();
        this.adSize = adSize;
        this.placementId = placementId;

        AdSizeType adViewController = AdSizeUtils.getAdSizeType(adSize);
        this.adController = new AdController(context, placementId, adViewController, adSize, DEFAULT_AD_TYPE);
        this.adController.setListener(new AdViewListener(this));
    }

    /**
     * Load an ad for the view. The first call starts loading; later calls
     * ask the controller to reload.
     */
    public void loadAd() {
        // The first call loads. Later calls reload, unless destroy has cleared the controller.
        if (!this.loaded) {
            this.adController.loadAd();
            this.loaded = true;
        } else if (this.adController != null) {
            this.adController.reload();
        }
    }

    /**
     * Set an AdListener to receive callbacks for this AdView object.
     *
     * @param listener The AdListener to receive callbacks for this AdView.
     */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * This method destroys the AdView instance.
     * <p>
     * Existing AdView instances must be destroyed using this method when they are
     * no longer intended to be used.
     */
    public final void destroy() {
        // Tracking stops before the controller is torn down, so no impression is logged through a
        // destroyed controller.
        if (this.adapter != null) {
            this.adapter.stop();
        }
        if (this.adController != null) {
            this.adController.destroy();
            // With the controller cleared, later reloads and visibility callbacks do nothing.
            this.adController = null;
        }
        this.removeAllViews();

        this.currentView = null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentView != null) {
            // resize ad view for new orientation
            AdSizeUtils.resizeView(displayMetrics, currentView, adSize);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (this.adController != null) {
            // Only VISIBLE and GONE are handled. INVISIBLE leaves tracking and the controller as
            // they are.
            if (visibility == AdView.VISIBLE) {
                if (this.adapter != null) {
                    this.adapter.start();
                }
                this.adController.resume();
            } else if (visibility == AdView.GONE)  {
                if (this.adapter != null) {
                    this.adapter.stop();
                }
                this.adController.pause();
            }
        }
    }
}
