package com.bralator.beautycamera;

import android.os.Message;
import android.widget.SeekBar;

final class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BeautyCameraActivity activity;

	AdjustSeekBarListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			switch (this.activity.menuMode) {
				case 0:
					BeautyCameraActivity.markBrightnessChanged(this.activity);
					break;
				case 1:
					BeautyCameraActivity.markSmoothChanged(this.activity);
					break;
				case 2:
					BeautyCameraActivity.markContrastChanged(this.activity);
					break;
				case 3:
					BeautyCameraActivity.markSaturationChanged(this.activity);
					break;
				default:
					break;
			}
		}
		if (!this.activity.isSlowDevice() && (this.activity.menuMode == 0 || this.activity.menuMode == 2 || this.activity.menuMode == 1 || this.activity.menuMode == 3)) {
			Message msg = Message.obtain();
			msg.arg1 = progress;
			msg.what = 105;
			this.activity.handler.removeMessages(105);
			this.activity.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		Message msg = Message.obtain();
		msg.arg1 = seekBar.getProgress();
		msg.what = 105;
		this.activity.handler.removeMessages(105);
		this.activity.handler.sendMessage(msg);
		this.activity.dirty = true;
	}
}
