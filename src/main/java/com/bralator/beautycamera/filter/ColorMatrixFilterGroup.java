package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class ColorMatrixFilterGroup extends FilterGroup {

    public ColorMatrixFilterGroup(final Context context, final int minLength, final float[] matrix) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        ColorMatrixFilter matrixFilter = new ColorMatrixFilter(matrix);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.colormatrix));
        addFilter(shadowBlend);
        addFilter(matrixFilter);
        addFilter(lutFilter);
    }
}
