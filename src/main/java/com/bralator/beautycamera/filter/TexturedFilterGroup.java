package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

public final class TexturedFilterGroup extends FilterGroup {

    public TexturedFilterGroup(final Context context, final int minLength) {
        jp.co.cyberagent.android.gpuimage.o shadowBlend = new jp.co.cyberagent.android.gpuimage.o();
        shadowBlend.a(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.textured));
        addFilter(shadowBlend);
        addFilter(lutFilter);
    }
}
