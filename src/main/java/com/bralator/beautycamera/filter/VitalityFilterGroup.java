package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class VitalityFilterGroup extends FilterGroup {

    public VitalityFilterGroup(final Context context, final int minLength, final float[] matrix) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        ColorMatrixFilter matrixFilter = new ColorMatrixFilter(matrix);
        jp.co.cyberagent.android.gpuimage.y lightBlend = new jp.co.cyberagent.android.gpuimage.y();
        lightBlend.a(BitmapUtil.decodeResource(context, R.drawable.light, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.vitality));
        addFilter(shadowBlend);
        addFilter(matrixFilter);
        addFilter(lightBlend);
        addFilter(lutFilter);
    }
}
