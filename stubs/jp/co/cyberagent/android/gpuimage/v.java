// Stand-in for GPUImage's camera-ready listener (obfuscated name v)
package jp.co.cyberagent.android.gpuimage;

public interface v {
	void a();
}
