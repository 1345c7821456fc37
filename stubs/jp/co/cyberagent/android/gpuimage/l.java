// Stand-in for GPUImageHueFilter (obfuscated name l)
package jp.co.cyberagent.android.gpuimage;

public class l extends GPUImageFilter {
	private final float hue;

	public l(float hueDegrees) {
		this.hue = hueDegrees;
	}
}
