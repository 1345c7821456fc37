// Stand-in for GPUImage's draw callback: onPreDraw() before, onPostDraw() after each render
package jp.co.cyberagent.android.gpuimage;

public interface DrawCallback {
	void onPreDraw();

	void onPostDraw();
}
