// Stand-in for GPUImage's off-screen renderer
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class OffscreenGPUImage extends GPUImage {
	public OffscreenGPUImage(Context context) {
		super(context);
	}
}
