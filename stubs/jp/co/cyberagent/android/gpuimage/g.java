// Stand-in for GPUImage's render failure (obfuscated name g)
package jp.co.cyberagent.android.gpuimage;

public class g extends RuntimeException {
	g(String message) {
		super(message);
	}
}
