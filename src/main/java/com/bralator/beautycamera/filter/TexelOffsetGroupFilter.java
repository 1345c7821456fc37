/*
 * Base for two-pass filters built from four shader sources, run in the order given. Subclasses set
 * their texel offsets in applyTexelOffsets, which runs after init and again on every output size
 * change, so the offsets follow the current size.
 */
package com.bralator.beautycamera.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public abstract class TexelOffsetGroupFilter extends FilterGroup {

    public TexelOffsetGroupFilter(String firstVertexShader, String firstFragmentShader, String secondVertexShader, String secondFragmentShader) {
        addFilter(new GPUImageFilter(firstVertexShader, firstFragmentShader));
        addFilter(new GPUImageFilter(secondVertexShader, secondFragmentShader));
    }

    @Override
    public void onInit() {
        super.onInit();
        applyTexelOffsets();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        applyTexelOffsets();
    }

    protected abstract void applyTexelOffsets();
}
