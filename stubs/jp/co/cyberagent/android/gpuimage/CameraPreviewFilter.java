// Stand-in for GPUImage's camera preview filter
package jp.co.cyberagent.android.gpuimage;

public class CameraPreviewFilter extends GPUImageFilter {
}
