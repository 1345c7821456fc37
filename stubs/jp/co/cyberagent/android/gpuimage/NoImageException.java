// Stand-in for GPUImage's failure to render: no image, or a recycled one
package jp.co.cyberagent.android.gpuimage;

public class NoImageException extends RuntimeException {
	NoImageException(String message) {
		super(message);
	}
}
