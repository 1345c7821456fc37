// Stand-in for GPUImageOverlayBlendFilter: overlay-blends a second image (vignette) with the input
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
