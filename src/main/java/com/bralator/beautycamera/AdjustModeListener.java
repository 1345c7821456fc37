package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.OnAdjustItemSelectedListener;

final class AdjustModeListener implements OnAdjustItemSelectedListener {
	final BeautyCameraActivity activity;

	AdjustModeListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSaturationSelected() {
		BeautyCameraActivity.resetSeekBarPanel(this.activity);
		this.activity.seekBarPanel.setTitle(R.string.saturation);
		this.activity.seekBarPanel.setDefaultProgress(50);
		this.activity.seekBarPanel.setProgress(this.activity.saturation);
		this.activity.savedSaturation = this.activity.saturation;
		this.activity.menuMode = 3;
	}

	@Override
	public final void onContrastSelected() {
		BeautyCameraActivity.resetSeekBarPanel(this.activity);
		this.activity.seekBarPanel.setTitle(R.string.contrast_text);
		this.activity.seekBarPanel.setDefaultProgress(50);
		this.activity.seekBarPanel.setProgress(this.activity.contrast);
		this.activity.savedContrast = this.activity.contrast;
		this.activity.menuMode = 2;
	}

	@Override
	public final void onBrightnessSelected() {
		BeautyCameraActivity.resetSeekBarPanel(this.activity);
		this.activity.seekBarPanel.setTitle(R.string.bright_text);
		this.activity.seekBarPanel.setDefaultProgress(50);
		this.activity.seekBarPanel.setProgress(this.activity.brightness);
		this.activity.savedBrightness = this.activity.brightness;
		this.activity.menuMode = 0;
	}
}
