// Stand-in for GPUImage's camera preview listener: told once the preview has started
package jp.co.cyberagent.android.gpuimage;

public interface OnPreviewReadyListener {
	void onPreviewReady();
}
