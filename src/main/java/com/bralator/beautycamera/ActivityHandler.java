/*
 * Runs UI work in response to message codes posted by loaders, exporters and slider listeners,
 * holding the activity only weakly so pending messages do not keep it alive. Each code shows or
 * hides a progress dialog, shows an error or toast, applies a slider value, or dismisses the
 * indicator. Some codes are named constants on BeautyCameraActivity, others are raw numbers that
 * the senders must match exactly.
 */
package com.bralator.beautycamera;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralator.util.ToastHelper;

import java.lang.ref.WeakReference;

final class ActivityHandler extends Handler {
	/**
	 * Weak so that a destroyed activity can still be collected while messages wait in the queue.
	 */
	private WeakReference<BeautyCameraActivity> activityRef;

	public ActivityHandler(BeautyCameraActivity activity) {
		this.activityRef = new WeakReference<BeautyCameraActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		BeautyCameraActivity activity = this.activityRef.get();
		// Messages that arrive after the activity is gone or finishing are dropped without any
		// effect.
		if (activity != null && !activity.isFinishing()) {
			switch (msg.what) {
				case BeautyCameraActivity.UI_SHOW_LOADING:
					BeautyCameraActivity.showProgress(activity, activity.getResources().getString(R.string.loading));
					return;
				// Sent when a load completes: the first load clears the flag and shows the beauty
				// indicator, and later loads refresh the preview instead.
				case 101:
					activity.dismissProgress();
					if (activity.firstLoad) {
						BeautyCameraActivity.clearFirstLoad(activity);
						BeautyCameraActivity.showBeautyIndicator(activity);
						return;
					}
					activity.refreshPreview();
					return;
				case BeautyCameraActivity.UI_LOAD_ERROR:
					BeautyCameraActivity.showErrorAndGoHome(activity, R.string.error_text);
					return;
				case 103:
					BeautyCameraActivity.showErrorAndGoHome(activity, R.string.oom_text);
					return;
				case BeautyCameraActivity.UI_SHOW_TOAST:
					// msg.obj must be a String here; any other type throws ClassCastException.
					ToastHelper.show(activity, (String) msg.obj);
					return;
				case BeautyCameraActivity.UI_APPLY_VALUE:
					// The value is applied only while external storage is mounted; otherwise a
					// short toast is shown and nothing is applied.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						BeautyCameraActivity.applyCurrentValue(activity, msg.arg1);
						return;
					}
					Toast.makeText(activity, R.string.sdcard_unmonut, Toast.LENGTH_SHORT).show();
					return;
				case BeautyCameraActivity.UI_SHOW_SAVING:
					BeautyCameraActivity.showProgress(activity, activity.getResources().getString(R.string.save_text));
					return;
				case BeautyCameraActivity.UI_SAVE_DONE:
					activity.dismissProgress();
					return;
				case 108:
					activity.dismissIndicator();
					return;
				case 109:
					BeautyCameraActivity.applyFilterAlpha(activity, msg.arg1);
					return;
				default:
					return;
			}
		}
	}
}
