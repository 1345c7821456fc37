// Stand-in for GPUImageSaturationFilter (obfuscated name x): 0..2, 1 leaves the image as it is
package jp.co.cyberagent.android.gpuimage;

public class x extends GPUImageFilter {
	private final float saturation;

	public x(float saturation) {
		this.saturation = saturation;
	}
}
