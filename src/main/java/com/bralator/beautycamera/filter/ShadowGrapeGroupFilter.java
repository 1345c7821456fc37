package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class ShadowGrapeGroupFilter extends FilterGroup {

    public ShadowGrapeGroupFilter(final Context context, final int minLength) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.grape));
        addFilter(shadowBlend);
        addFilter(lutFilter);
    }
}
