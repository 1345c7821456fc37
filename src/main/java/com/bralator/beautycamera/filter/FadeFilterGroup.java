package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class FadeFilterGroup extends FilterGroup {

    public FadeFilterGroup(final Context context, final int minLength, final float contrast) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        jp.co.cyberagent.android.gpuimage.x contrastFilter = new jp.co.cyberagent.android.gpuimage.x(contrast);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.fade));
        addFilter(shadowBlend);
        addFilter(contrastFilter);
        addFilter(lutFilter);
    }
}
