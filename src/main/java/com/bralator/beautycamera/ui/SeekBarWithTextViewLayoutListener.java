/*
 * Calls updateValuePosition on a SeekBarWithTextView on every global layout pass of the view tree
 * this listener is registered with.
 */
package com.bralator.beautycamera.ui;

import android.view.ViewTreeObserver;

final class SeekBarWithTextViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SeekBarWithTextView seekBarView;

    SeekBarWithTextViewLayoutListener(SeekBarWithTextView seekBarView) {
        this.seekBarView = seekBarView;
    }

    @Override
    public final void onGlobalLayout() {
        seekBarView.updateValuePosition();
    }
}
