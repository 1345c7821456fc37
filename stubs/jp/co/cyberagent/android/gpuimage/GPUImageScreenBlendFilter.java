// Stand-in for GPUImageScreenBlendFilter: screen-blends a second image (light leak) with the input
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
