/*
 * Relays each SeekBar event to the SeekBarWithTextView's optional user listener and then refreshes
 * the view's value text on progress changes and on release, so the shown value follows the bar.
 * Start-of-touch events are only relayed, and a null user listener just skips the relay.
 */
package com.bralator.beautycamera.ui;

import android.widget.SeekBar;

final class SeekBarWithTextViewSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarWithTextView seekBarView;

    SeekBarWithTextViewSeekListener(SeekBarWithTextView seekBarView) {
        this.seekBarView = seekBarView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBarView.userListener != null) {
            seekBarView.userListener.onStopTrackingTouch(seekBar);
        }
        // The text is refreshed again when the drag ends, after the user listener has run.
        seekBarView.updateValueText();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBarView.userListener != null) {
            seekBarView.userListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBarView.userListener != null) {
            seekBarView.userListener.onProgressChanged(seekBar, progress, fromUser);
        }
        // This also runs when fromUser is false, so progress set from code updates the text too.
        seekBarView.updateValueText();
    }
}
