package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class LatteLutGroupFilter extends FilterGroup {

    public LatteLutGroupFilter(final Context context, final int minLength, final float angle, final float contrast) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        jp.co.cyberagent.android.gpuimage.x contrastFilter = new jp.co.cyberagent.android.gpuimage.x(contrast);
        jp.co.cyberagent.android.gpuimage.l hueFilter = new jp.co.cyberagent.android.gpuimage.l(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.latte));
        addFilter(shadowBlend);
        addFilter(contrastFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
