package com.bralator.beautycamera;

final class CameraFinishTask implements Runnable {

	final ShareCopyTask as;
	
	CameraFinishTask (ShareCopyTask ashareTask) {
		as = ashareTask;
	}
		
	public final void run() {
		BeautyCameraActivity bcActivity = (BeautyCameraActivity) as.activityRef.get();
		if (bcActivity != null) {
			bcActivity.finish();
		}
	} 
	
}
