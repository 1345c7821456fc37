/*
 * When run, rebuilds the BeautyCameraActivity's views and starts processing. It does nothing if
 * the copy task's activity reference yields null.
 */
package com.bralator.beautycamera;

final class ShareCopyDoneTask implements Runnable {

	final ShareCopyTask as;
	
	ShareCopyDoneTask (ShareCopyTask ashareTask) {
		as = ashareTask;
	}

	public final void run() {
		BeautyCameraActivity bcActivity = as.activityRef.get();
		if (bcActivity != null) {
			bcActivity.initViews();
			bcActivity.startProcessing();
		}
	}

}
