/*
 * Forwards a click on the rotate-left button to the owning RotationSetLayout's listener, and
 * ignores it while that listener is null.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class RotateLeftClickListener implements View.OnClickListener {
    final RotationSetLayout layout;

    RotateLeftClickListener(final RotationSetLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if(layout.listener != null){
            layout.listener.onRotateLeft();
        }
    }
}
