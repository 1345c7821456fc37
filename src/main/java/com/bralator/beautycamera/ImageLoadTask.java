/*
 * Loads the original image into the preview, off the UI thread. The loading flag, guarded by the
 * activity's monitor, stops a load from starting while another load or a save is running. The task
 * then shows loading, frees the previous GPU image, loads the bitmap, records its size, applies
 * rotation and flips, sets the image and posts 101 so ActivityHandler dismisses progress.
 */
package com.bralator.beautycamera;

import android.util.Log;

import com.bralator.util.Tracer;

import jp.co.cyberagent.android.gpuimage.Rotation;

final class ImageLoadTask implements Runnable {
	final BeautyCameraActivity activity;

	ImageLoadTask(BeautyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		synchronized (this.activity) {
			// Checking and setting the flag inside one synchronized block stops two tasks from
			// both getting past this point.
			if (this.activity.loading || this.activity.saving) {
				return;
			}
			this.activity.loading = true;
		}
		this.activity.handler.sendEmptyMessage(BeautyCameraActivity.UI_SHOW_LOADING);
		// On the first load there is no previous image to delete.
		if (!this.activity.firstLoad) {
			BeautyCameraActivity.resetBeautyFilter(this.activity);
			this.activity.imageView.getGPUImage().deleteImage();
		}
		this.activity.imageView.getGPUImage().releaseGLResources();
		this.activity.originalBitmap = this.activity.loadOriginBitmap();
		// If the bitmap is missing or recycled, the task posts UI_LOAD_ERROR and stops.
		if (this.activity.originalBitmap == null || this.activity.originalBitmap.isRecycled()) {
			this.activity.handler.sendEmptyMessage(BeautyCameraActivity.UI_LOAD_ERROR);
			return;
		}
		Tracer.trace("setImage");
		Log.e("BC", "setImage");
		// The recorded width is what ImageExporter later divides by to scale the smoothing
		// strength.
		this.activity.targetWidth = this.activity.originalBitmap.getWidth();
		this.activity.targetHeight = this.activity.originalBitmap.getHeight();
		Log.e("BC", "bitmapWidth:" + this.activity.targetWidth + "bitmapHeight:" + this.activity.targetHeight);
		this.activity.imageView.getGPUImage().setRotation(Rotation.fromInt(this.activity.rotation), this.activity.flipHorizontal, this.activity.flipVertical);
		this.activity.imageView.setImage(this.activity.originalBitmap);
		this.activity.handler.sendEmptyMessage(101);
		synchronized (this.activity) {
			this.activity.loading = false;
		}
	}
}
