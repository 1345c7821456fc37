// Stand-in for GPUImage's camera preview filter (obfuscated name h)
package jp.co.cyberagent.android.gpuimage;

public class h extends GPUImageFilter {
}
