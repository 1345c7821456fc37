// Stand-in for GPUImageOverlayBlendFilter (obfuscated name o): blends a second image (vignette) over the input
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class o extends GPUImageFilter {
	private Bitmap overlay;

	public void a(Bitmap bitmap) {
		this.overlay = bitmap;
	}
}
