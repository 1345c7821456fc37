// Stand-in for GPUImageHueFilter
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
	private final float hue;

	public GPUImageHueFilter(float hueDegrees) {
		this.hue = hueDegrees;
	}
}
