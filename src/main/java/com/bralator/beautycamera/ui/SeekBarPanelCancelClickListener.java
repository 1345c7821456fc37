/*
 * Click handler that reports a cancel to the SeekBarPanel's listener, which it expects to be set
 * when a click arrives.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class SeekBarPanelCancelClickListener implements View.OnClickListener {
    final SeekBarPanel panel;

    SeekBarPanelCancelClickListener(SeekBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.listener.onCancel();
    }
}
