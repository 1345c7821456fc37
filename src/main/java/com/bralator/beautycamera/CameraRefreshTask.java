package com.bralator.beautycamera;

final class CameraRefreshTask implements Runnable {

	final ShareCopyTask as;
	
	CameraRefreshTask (ShareCopyTask ashareTask) {
		as = ashareTask;
	}

	public final void run() {
		BeautyCameraActivity bcActivity = (BeautyCameraActivity) as.activityRef.get();
		if (bcActivity != null) {
			bcActivity.initViews();
			bcActivity.startProcessing();
		}
	}

}
