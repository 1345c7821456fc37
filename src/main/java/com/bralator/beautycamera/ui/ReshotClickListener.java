/*
 * Forwards a click on the reshoot button to the owning CameraConfirmLayout's listener, and ignores
 * it while that listener is null.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class ReshotClickListener implements View.OnClickListener {
    final CameraConfirmLayout layout;

    ReshotClickListener(final CameraConfirmLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if(layout.listener != null){
            layout.listener.onReshot();
        }
    }
}
