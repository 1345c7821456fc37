/*
 * Finishes the interstitial activity when the view it is attached to is clicked.
 */
package com.facebook.ads;

import android.view.View;

/*package*/ final class CloseClickListener implements View.OnClickListener {

    final InterstitialAdActivity activity;

    CloseClickListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
