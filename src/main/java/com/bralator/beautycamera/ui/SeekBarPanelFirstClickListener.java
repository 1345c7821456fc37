package com.bralator.beautycamera.ui;

import android.view.View;

final class SeekBarPanelFirstClickListener implements View.OnClickListener {
    final SeekBarPanel panel;

    SeekBarPanelFirstClickListener(SeekBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.listener.onCancel();
    }
}
