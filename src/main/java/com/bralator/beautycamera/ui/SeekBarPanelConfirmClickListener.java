/*
 * Click handler that reports a confirm to the SeekBarPanel's listener, which is read at click time
 * and skipped while it is null.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class SeekBarPanelConfirmClickListener implements View.OnClickListener {
    final SeekBarPanel panel;

    SeekBarPanelConfirmClickListener(SeekBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.listener != null) {
            panel.listener.onConfirm();
        }
    }
}
