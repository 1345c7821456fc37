/*
 * Chains a shadow overlay, a ColorMatrixFilter applying the given 3x3 matrix to RGB, and a
 * LookupFilter loaded with the colormatrix curve, run in the order added.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

public final class ColorMatrixFilterGroup extends FilterGroup {

    public ColorMatrixFilterGroup(final Context context, final int minLength, final float[] matrix) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        ColorMatrixFilter matrixFilter = new ColorMatrixFilter(matrix);
        LookupFilter lutFilter = new LookupFilter();
        // The raw curve stream is opened here and closed inside setFromCurveFile.
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.colormatrix));
        addFilter(shadowBlend);
        addFilter(matrixFilter);
        addFilter(lutFilter);
    }
}
