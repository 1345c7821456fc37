/*
 * Renders the edited photo off screen at export resolution and saves it. exportImage frees the
 * preview image, reads the source size, caps it by device speed and builds candidate short-edge
 * sizes. For each size it loads, rotates, mirrors, filters and renders the image, moving to the
 * next smaller size after an OutOfMemoryError or other exception. The active flag, cleared by
 * cancel, is checked between stages so a cancelled export returns null early, and results come
 * back through ExportHandler to onExportFinished.
 */
package com.bralator.beautycamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bralator.beautycamera.camera.CameraFacing;
import com.bralator.beautycamera.data.AppState;
import com.bralator.beautycamera.filter.BeautyGroupFilter;
import com.bralator.beautycamera.imageshare.BitmapUtil;
import com.bralator.beautycamera.imageshare.ExifRotator;
import com.bralator.beautycamera.imageshare.ImageSize;
import com.bralator.util.DisplayUtil;
import com.bralator.util.Tracer;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.OffscreenGPUImage;
import jp.co.cyberagent.android.gpuimage.Rotation;

final class ImageExporter {
	final BeautyCameraActivity activity;
	/**
	 * Set in the constructor and cleared by cancel; no shown code sets it again, so a cancelled
	 * exporter stays inert.
	 */
	boolean active;
	/**
	 * Created with the default constructor, so it runs ExportHandler on the looper of the thread
	 * that built this exporter.
	 */
	final Handler handler;
	private boolean shareAfterSave;

	public ImageExporter(BeautyCameraActivity activity) {
		this.activity = activity;
		this.active = true;
		this.handler = new ExportHandler(this);
		this.shareAfterSave = false;
	}

	public final void cancel() {
		this.active = false;
	}

	protected final Uri exportImage() {
		if (!this.active) {
			return null;
		}
		// Progress is shown through the activity handler before the slow steps begin.
		this.activity.handler.sendEmptyMessage(BeautyCameraActivity.UI_SHOW_SAVING);
		Tracer.trace("ExportImage/RecyclePreview");
		// The preview filter, GPU image and original bitmap are released before the large image is
		// loaded, to leave as much heap as possible; System.gc only requests a collection.
		BeautyCameraActivity.resetBeautyFilter(this.activity);
		this.activity.imageView.getGPUImage().deleteImage();
		BitmapUtil.recycleBitmap(this.activity.originalBitmap);
		this.activity.originalBitmap = null;
		System.gc();
		if (this.active) {
			Tracer.trace("ExportImage/LoadOrigin");
			int[] SAVE_EDGE = this.activity.getResources().getIntArray(R.array.export_resolution);
			ImageSize size = BitmapUtil.getImageSize(this.activity, this.activity.imageUri);
			// If the size cannot be read, the method shows an error toast, dismisses progress and
			// returns null.
			if (size == null) {
				Message msg = Message.obtain();
				msg.what = BeautyCameraActivity.UI_SHOW_TOAST;
				msg.obj = this.activity.getResources().getString(R.string.error_text);
				this.activity.handler.sendMessage(msg);
				this.activity.handler.sendEmptyMessage(BeautyCameraActivity.UI_SAVE_DONE);
				return null;
			}
			// Caps the longer edge at 2048 normally, 1024 on slow devices and 800 on very slow
			// ones; for example, 4000x3000 on a slow device gives factor 0.256 and becomes
			// 1024x768.
			float maxEdge = 2048.0f;
			if (this.activity.isVerySlowDevice()) {
				maxEdge = 800.0f;
			} else if (this.activity.isSlowDevice()) {
				maxEdge = 1024.0f;
			}
			if (Math.max(size.getWidth(), size.getHeight()) > maxEdge) {
				float factor = maxEdge / Math.max(size.getWidth(), size.getHeight());
				size.setWidth((int) (size.getWidth() * factor));
				size.setHeight((int) (size.getHeight() * factor));
			}
			int minEdge = Math.min(size.getWidth(), size.getHeight());
			if (minEdge > 720) {
				// A short edge above 720 is also cut to 720 when the screen has fewer than 153600
				// pixels, for example a 320x240 screen.
				if (DisplayUtil.getScreenHeight(this.activity) * DisplayUtil.getScreenWidth(this.activity) < 153600) {
					minEdge = 720;
				}
			}
			// Resolutions to try, from the largest down to the lower fallbacks
			List<Integer> targetSizes = new ArrayList<Integer>();
			targetSizes.add(minEdge);
			// Only presets smaller than minEdge are added, in array order; if the array held 1080,
			// 720 and 480 and minEdge were 768, the list would be 768, 720, 480.
			for (int i = 0; i < SAVE_EDGE.length; i++) {
				if (minEdge > SAVE_EDGE[i]) {
					targetSizes.add(SAVE_EDGE[i]);
				}
			}
			if (!this.active) {
				return null;
			}
			// Each pass uses the next candidate size; once the last one fails, the loop ends and
			// null is returned.
			for (int retry = 0; retry < targetSizes.size(); retry++) {
				Log.e("ExportImage", "Background before load image Free memory:" + Runtime.getRuntime().freeMemory() / 1024.0f / 1024.0f + "M");
				Bitmap originB = null;
				Bitmap flipB = null;
				OffscreenGPUImage renderer;
				try {
					Log.d("ExportImage", "begain export image,resolution is:" + targetSizes.get(retry));
					// A null bitmap ends the export at once rather than trying smaller sizes.
					originB = BitmapUtil.loadBitmap(this.activity, this.activity.imageUri, targetSizes.get(retry), true);
					if (originB == null) {
						Log.d("ExportImage", "Export image failed");
						return null;
					}
					Log.d("ExportImage", "min lenght = " + targetSizes.get(retry) + ", width * height = " + originB.getWidth() + " * " + originB.getHeight());
					originB = ExifRotator.rotateByExif(originB, this.activity.imageUri.getPath());
					Log.e("ExportImage", "Background after load image Free memory:" + Runtime.getRuntime().freeMemory() / 1024.0f / 1024.0f + "M");
					// Front camera shots are mirrored; if flipHorizontal returns null or the same
					// bitmap, the loaded bitmap is kept as it is.
					if (AppState.cameraFacing == CameraFacing.FRONT_CAMERA) {
						flipB = BitmapUtil.flipHorizontal(originB);
						if (!(flipB == null || flipB == originB)) {
							originB.recycle();
							originB = flipB;
							// Cleared after the swap so the catch blocks cannot recycle the same
							// bitmap twice.
							flipB = null;
						}
					}
					if (!this.active) {
						return null;
					}
					Tracer.trace("ExportImage/DoFilter");
					Log.d("ExportImage", "init filter");
					renderer = new OffscreenGPUImage(this.activity);
					// Smoothing scales with the export width relative to the preview width; a 2048
					// wide export from a 1024 wide preview doubles getSmooth().
					float ratioSmooth = 1.0f * originB.getWidth() / this.activity.targetWidth;
					BeautyGroupFilter beautyFilter = new BeautyGroupFilter(BeautyCameraActivity.blurRadiusFor(this.activity, originB.getWidth(), originB.getHeight()), ratioSmooth * this.activity.getSmooth(), originB.getWidth(), originB.getHeight());
					// The activity's current settings are copied into the filter now, so slider
					// changes made after this point do not affect this render.
					beautyFilter.setSmoothness(this.activity.getBrightness());
					beautyFilter.setWhitening(this.activity.getContrast());
					beautyFilter.setSharpness(this.activity.getSaturation());
					beautyFilter.setSoftness(this.activity.getSmoothRange());
					beautyFilter.setInputFilter(this.activity.createFilter());
					beautyFilter.setHighlight(this.activity.getFilterAlpha());
					renderer.setFilter(beautyFilter);
					renderer.setImage(originB);
					// Stored in the activity field because that is the field ExportDrawCallback
					// recycles.
					this.activity.originalBitmap = originB;
					renderer.setDrawCallback(new ExportDrawCallback(this));
				} catch (OutOfMemoryError e) {
					Log.d("ExportImage", "export image failed,auto change to lower resolution.");
					BitmapUtil.recycleBitmap(originB);
					BitmapUtil.recycleBitmap(flipB);
					continue;
				} catch (Exception e2) {
					e2.printStackTrace();
					BitmapUtil.recycleBitmap(originB);
					BitmapUtil.recycleBitmap(flipB);
					continue;
				}
				// The source bitmap is released by the draw callback from here on
				originB = null;
				try {
					if (!this.active) {
						return null;
					}
					// Applies the activity's rotation and flips to the offscreen render.
					renderer.setRotation(Rotation.fromInt(this.activity.rotation), this.activity.flipHorizontal, this.activity.flipVertical);
					originB = renderer.getBitmapWithFilterApplied();
					// Once rendered, only the result is released on failure
					flipB = originB;
					// A null render result shows an error toast, dismisses progress and returns
					// null without trying smaller sizes.
					if (originB == null) {
						Log.d("ExportImage", "filter failed");
						Message failMsg = Message.obtain();
						failMsg.what = BeautyCameraActivity.UI_SHOW_TOAST;
						failMsg.obj = this.activity.getResources().getString(R.string.error_text);
						this.activity.handler.sendMessage(failMsg);
						this.activity.handler.sendEmptyMessage(BeautyCameraActivity.UI_SAVE_DONE);
						return null;
					} else if (this.active) {
						// Returns the Uri from exportBitmap directly; a cancel after rendering
						// gives null instead.
						return BeautyCameraActivity.exportBitmap(this.activity, originB);
					} else {
						return null;
					}
				} catch (OutOfMemoryError e) {
					Log.d("ExportImage", "export image failed,auto change to lower resolution.");
					BitmapUtil.recycleBitmap(originB);
					BitmapUtil.recycleBitmap(flipB);
				} catch (Exception e2) {
					e2.printStackTrace();
					BitmapUtil.recycleBitmap(originB);
					BitmapUtil.recycleBitmap(flipB);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Does nothing after a cancel. Otherwise it clears dirty and shows the result page, and when
	 * sharing was requested and a Uri exists, it opens a chooser for an image/png ACTION_SEND with
	 * a subject, text and the image stream.
	 */
	protected final void onExportFinished(Uri saveUri) {
		if (this.active) {
			Log.d("ExportImage", "image save finished");
			this.activity.dirty = false;
			BeautyCameraActivity.showResultPage(this.activity, saveUri);
			if (this.shareAfterSave && saveUri != null) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
				shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_pic_msg));
				shareIntent.putExtra(Intent.EXTRA_STREAM, saveUri);
				shareIntent.setType("image/png");
				// A failure to start the chooser is swallowed so the result page stays open.
				try {
					this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.share_title)));
				} catch (Exception e) {
				}
			}
		}
	}
}
