/*
 * Click handler that turns any click into a rotate-right request on the RotationSetLayout's
 * current listener, and ignores the click when none is set.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class RotationSetRightClickListener implements View.OnClickListener {
    final RotationSetLayout layout;

    RotationSetRightClickListener(RotationSetLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when the click happens, so a listener set after this handler was
        // attached is still reached.
        if (layout.listener != null) {
            layout.listener.onRotateRight();
        }
    }
}
