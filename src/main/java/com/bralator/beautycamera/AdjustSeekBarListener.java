/*
 * Turns slider movement into UI_APPLY_VALUE messages for the activity's handler and reads the
 * slider according to the activity's menuMode. Drags by the user first mark the matching value as
 * changed. Fast devices get every change at once, while slow devices get the value only when the
 * finger lifts.
 */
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
		// Calls to setProgress from code have fromUser false, so they mark nothing as changed, but
		// on fast devices they still send the value.
		if (fromUser) {
			switch (this.activity.menuMode) {
				case BeautyCameraActivity.MODE_BRIGHTNESS:
					BeautyCameraActivity.markBrightnessChanged(this.activity);
					break;
				case BeautyCameraActivity.MODE_SMOOTH:
					BeautyCameraActivity.markSmoothChanged(this.activity);
					break;
				case BeautyCameraActivity.MODE_CONTRAST:
					BeautyCameraActivity.markContrastChanged(this.activity);
					break;
				case BeautyCameraActivity.MODE_SATURATION:
					BeautyCameraActivity.markSaturationChanged(this.activity);
					break;
				default:
					break;
			}
		}
		// Live updates are limited to devices that are not slow and to the four modes this
		// listener edits; in every other case only onStopTrackingTouch sends a value.
		if (!this.activity.isSlowDevice() && (this.activity.menuMode == BeautyCameraActivity.MODE_BRIGHTNESS || this.activity.menuMode == BeautyCameraActivity.MODE_CONTRAST || this.activity.menuMode == BeautyCameraActivity.MODE_SMOOTH || this.activity.menuMode == BeautyCameraActivity.MODE_SATURATION)) {
			Message msg = Message.obtain();
			msg.arg1 = progress;
			msg.what = BeautyCameraActivity.UI_APPLY_VALUE;
			// Removing queued messages first means only the newest progress is applied; for
			// example, 10, 11 and 12 sent in quick succession leave only 12.
			this.activity.handler.removeMessages(BeautyCameraActivity.UI_APPLY_VALUE);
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
		msg.what = BeautyCameraActivity.UI_APPLY_VALUE;
		this.activity.handler.removeMessages(BeautyCameraActivity.UI_APPLY_VALUE);
		this.activity.handler.sendMessage(msg);
		// Marks the image as having unsaved edits; ImageExporter.onExportFinished clears the flag
		// again.
		this.activity.dirty = true;
	}
}
