/*
 * Passes toolbar actions straight to the activity: left and right rotate counter-clockwise and
 * clockwise, and the two flip actions flip horizontally or vertically, with no state kept here.
 */
package com.bralator.beautycamera;

import com.bralator.beautycamera.ui.RotationSetListener;

final class ToolbarActionListener implements RotationSetListener {
	final BeautyCameraActivity activity;

	ToolbarActionListener(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRotateLeft() {
		BeautyCameraActivity.rotateCounterClockwise(this.activity);
	}

	@Override
	public final void onRotateRight() {
		BeautyCameraActivity.rotateClockwise(this.activity);
	}

	@Override
	public final void onFlipHorizontal() {
		BeautyCameraActivity.flipHorizontally(this.activity);
	}

	@Override
	public final void onFlipVertical() {
		BeautyCameraActivity.flipVertically(this.activity);
	}
}
