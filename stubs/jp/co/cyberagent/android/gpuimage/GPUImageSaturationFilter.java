// Stand-in for GPUImageSaturationFilter: 0..2, 1 leaves the image as it is
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
	private final float saturation;

	public GPUImageSaturationFilter(float saturation) {
		this.saturation = saturation;
	}
}
