/*
 * When run, finishes the copy task's BeautyCameraActivity if its reference still yields one.
 */
package com.bralator.beautycamera;

final class ShareCopyFailTask implements Runnable {

	final ShareCopyTask as;
	
	ShareCopyFailTask (ShareCopyTask ashareTask) {
		as = ashareTask;
	}
		
	public final void run() {
		BeautyCameraActivity bcActivity = as.activityRef.get();
		if (bcActivity != null) {
			bcActivity.finish();
		}
	} 
	
}
