// Stand-in for GPUImage's rotation helper (obfuscated name ag)
package jp.co.cyberagent.android.gpuimage;

public final class ag {
	public static Rotation a(int degrees) {
		return Rotation.fromInt(degrees);
	}
}
