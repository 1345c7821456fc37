/*
 * Forwards a click on the cancel button to the owning CameraConfirmLayout's listener, and ignores
 * it while that listener is null.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CameraConfirmLayout layout;

    CancelClickListener(final CameraConfirmLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if(layout.listener != null){
            layout.listener.onCancel();
        }
    }
}
