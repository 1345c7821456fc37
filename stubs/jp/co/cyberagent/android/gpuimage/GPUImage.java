// Stand-in for GPUImage: renders without GL on the caller's thread, the filter is stored and never executed
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

public class GPUImage {
	private final Context context;
	private GPUImageFilter filter;
	private Bitmap image;
	private Rotation rotation = Rotation.NORMAL;
	private boolean flipHorizontal;
	private boolean flipVertical;
	private DrawCallback drawCallback;
	private OnPreviewReadyListener previewReadyListener;
	private GLSurfaceView surfaceView;

	public GPUImage(Context context) {
		this.context = context;
	}

	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void setImage(Bitmap bitmap) {
		this.image = bitmap;
	}

	public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
		this.rotation = rotation;
		this.flipHorizontal = flipHorizontal;
		this.flipVertical = flipVertical;
	}

	public void setDrawCallback(DrawCallback callback) {
		this.drawCallback = callback;
	}

	public void setOnPreviewReadyListener(OnPreviewReadyListener listener) {
		this.previewReadyListener = listener;
	}

	public Bitmap getBitmapWithFilterApplied() {
		Bitmap result = draw();
		if (result == null) {
			throw new NoImageException("No image to render");
		}
		return result;
	}

	// Copies the image before onPreDraw() (which may recycle it), then flips (in the image's own axes, as GPUImage's texture
	// coordinates do) and rotates the copy; null without an image
	final Bitmap draw() {
		Bitmap source = this.image;
		Bitmap input = source == null || source.isRecycled() ? null : source.copy(Bitmap.Config.ARGB_8888, false);
		if (this.drawCallback != null) {
			this.drawCallback.onPreDraw();
		}
		Bitmap result = null;
		if (input != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(this.rotation.asInt());
			matrix.preScale(this.flipHorizontal ? -1.0f : 1.0f, this.flipVertical ? -1.0f : 1.0f);
			result = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
			if (result != input) {
				input.recycle();
			}
		}
		if (this.drawCallback != null) {
			this.drawCallback.onPostDraw();
		}
		return result;
	}

	public void deleteImage() {
		this.image = null;
	}

	// No GL resources to release
	public void releaseGLResources() {
	}

	public void setGLSurfaceView(GLSurfaceView view) {
		this.surfaceView = view;
	}

	/**
	 * Degrees and flips are ignored, while GPUImage turns them into the preview's rotation.
	 */
	public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
		camera.startPreview();
		this.previewReadyListener.onPreviewReady();
	}
}
