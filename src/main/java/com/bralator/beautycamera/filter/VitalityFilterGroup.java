/*
 * Builds the vitality look from four filters, added in this order: an overlay blend with the
 * shadow drawable, a color-matrix filter, a screen blend with the light drawable, and a lookup
 * filter loaded from the vitality raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

public final class VitalityFilterGroup extends FilterGroup {

    public VitalityFilterGroup(final Context context, final int minLength, final float[] matrix) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        // Receives the nine-value array that FilterFactory builds for id 6.
        ColorMatrixFilter matrixFilter = new ColorMatrixFilter(matrix);
        GPUImageScreenBlendFilter lightBlend = new GPUImageScreenBlendFilter();
        lightBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.light, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.vitality));
        addFilter(shadowBlend);
        addFilter(matrixFilter);
        addFilter(lightBlend);
        addFilter(lutFilter);
    }
}
