/*
 * Runs on the UI thread after RenderTimeTestTask has stored its measurement, and passes control to
 * onRenderTestFinished.
 */
package com.bralator.beautycamera;

final class RenderTimeTestCallback implements Runnable {
	final RenderTimeTestTask task;

	RenderTimeTestCallback(RenderTimeTestTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		BeautyCameraActivity.onRenderTestFinished(this.task.activity);
	}
}
