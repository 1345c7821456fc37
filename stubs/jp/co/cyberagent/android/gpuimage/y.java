// Stand-in for GPUImage's light-leak blend filter (obfuscated name y): blends a second image over the input
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class y extends GPUImageFilter {
	private Bitmap overlay;

	public void a(Bitmap bitmap) {
		this.overlay = bitmap;
	}
}
