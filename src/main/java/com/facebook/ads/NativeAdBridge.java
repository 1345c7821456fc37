/*
 * Native ad adapter listener that declines media loading and, when an impression is logged, only
 * reads the ad's listener fields.
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.NativeAdapterListener;

final class NativeAdBridge extends NativeAdapterListener {

    final NativeAdData ad;

    NativeAdBridge(NativeAdData ad) {
        this.ad = ad;
    }

    @Override
    public boolean shouldLoadMedia() {
        // Every native ad using this bridge skips media loading.
        return false;
    }

    @Override
    public void onLoggingImpression() {
        // Legacy listeners define no callbacks, so nothing is forwarded to them.
        if (ad.legacyListener != null) {
            LegacyAdListener legacyListener = ad.legacyListener;
        }
        if (ad.adListener instanceof LegacyAdListener && ad.adListener != ad.legacyListener) {
            AdListener adListener = ad.adListener;
        }
    }

}
