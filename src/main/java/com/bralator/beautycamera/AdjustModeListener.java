/*
 * Opens the shared slider panel for one of three color values, each with the range 0 to 50. Each
 * handler first copies the live value into a saved field and then sets menuMode, which
 * AdjustSeekBarListener reads to decide which value the slider edits.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.ColorSetListener;

final class AdjustModeListener implements ColorSetListener {
	final BeautyCameraActivity activity;

	AdjustModeListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSaturation() {
		BeautyCameraActivity.showAdjustPanel(this.activity);
		this.activity.seekBarPanel.setTitleRes(R.string.saturation);
		// All three adjustments use the same 0 to 50 range, so a progress value means the same
		// thing in every mode.
		this.activity.seekBarPanel.setMax(50);
		this.activity.seekBarPanel.setProgress(this.activity.saturation);
		// This copy holds the value as it was when the panel opened, kept separate from the live
		// field the slider changes.
		this.activity.savedSaturation = this.activity.saturation;
		this.activity.menuMode = BeautyCameraActivity.MODE_SATURATION;
	}

	@Override
	public final void onContrast() {
		BeautyCameraActivity.showAdjustPanel(this.activity);
		this.activity.seekBarPanel.setTitleRes(R.string.contrast_text);
		this.activity.seekBarPanel.setMax(50);
		this.activity.seekBarPanel.setProgress(this.activity.contrast);
		this.activity.savedContrast = this.activity.contrast;
		this.activity.menuMode = BeautyCameraActivity.MODE_CONTRAST;
	}

	@Override
	public final void onBrightness() {
		BeautyCameraActivity.showAdjustPanel(this.activity);
		this.activity.seekBarPanel.setTitleRes(R.string.bright_text);
		this.activity.seekBarPanel.setMax(50);
		this.activity.seekBarPanel.setProgress(this.activity.brightness);
		this.activity.savedBrightness = this.activity.brightness;
		this.activity.menuMode = BeautyCameraActivity.MODE_BRIGHTNESS;
	}
}
