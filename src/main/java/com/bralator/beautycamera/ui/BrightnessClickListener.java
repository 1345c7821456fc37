/*
 * Forwards a click on the brightness button to the owning ColorSetLayout's listener, and does
 * nothing while that listener is null.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class BrightnessClickListener implements View.OnClickListener {
    final ColorSetLayout layout;

    BrightnessClickListener(final ColorSetLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if(layout.listener != null){
            layout.listener.onBrightness();
        }
    }
}
