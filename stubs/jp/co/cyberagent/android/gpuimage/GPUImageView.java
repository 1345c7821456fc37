// Stand-in for GPUImageView: shows the GPUImage output in a child ImageView, redrawn on the main thread
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
	private final GPUImage gpuImage;
	private final ImageView imageView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Bitmap frame;

	public GPUImageView(Context context) {
		this(context, null);
	}

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gpuImage = new GPUImage(context);
		this.imageView = new ImageView(context);
		addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Changes made through this GPUImage show only after requestRender(), while GPUImage
	 * re-renders itself.
	 */
	public GPUImage getGPUImage() {
		return this.gpuImage;
	}

	public void setFilter(GPUImageFilter filter) {
		this.gpuImage.setFilter(filter);
		requestRender();
	}

	public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
		this.gpuImage.setRotation(rotation, flipHorizontal, flipVertical);
		requestRender();
	}

	public void setImage(Bitmap bitmap) {
		this.gpuImage.setImage(bitmap);
		requestRender();
	}

	// No render thread to pause
	public void onPause() {
	}

	// No render thread to resume
	public void onResume() {
	}

	public void requestRender() {
		this.mainHandler.post(this::redraw);
	}

	// The view shows its own copy, so the app may recycle its bitmap at any time
	private void redraw() {
		Bitmap rendered = this.gpuImage.draw();
		if (rendered != null) {
			this.imageView.setImageBitmap(rendered);
			if (this.frame != null) {
				this.frame.recycle();
			}
			this.frame = rendered;
		}
	}
}
