/*
 * Sends filter strength slider values to the activity handler as message 109, which
 * ActivityHandler passes to applyFilterAlpha. Fast devices get every change at once and slow
 * devices get only the value on release. Each send first removes any queued 109 so only the newest
 * value is applied, and it marks the image dirty, including for live changes.
 */
package com.bralator.beautycamera;

import android.os.Message;
import android.widget.SeekBar;

final class FilterAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BeautyCameraActivity activity;

	FilterAlphaSeekBarListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			BeautyCameraActivity.markFilterAlphaChanged(this.activity);
		}
		if (!this.activity.isSlowDevice()) {
			Message msg = Message.obtain();
			msg.arg1 = seekBar.getProgress();
			msg.what = 109;
			this.activity.handler.removeMessages(109);
			this.activity.handler.sendMessage(msg);
			this.activity.dirty = true;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		Message msg = Message.obtain();
		msg.arg1 = seekBar.getProgress();
		msg.what = 109;
		this.activity.handler.removeMessages(109);
		this.activity.handler.sendMessage(msg);
		this.activity.dirty = true;
	}
}
