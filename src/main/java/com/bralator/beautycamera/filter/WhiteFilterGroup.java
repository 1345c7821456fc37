package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

public final class WhiteFilterGroup extends FilterGroup {

    public WhiteFilterGroup(final Context context, final float intensity) {
        jp.co.cyberagent.android.gpuimage.x contrastFilter = new jp.co.cyberagent.android.gpuimage.x(intensity);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.white));
        addFilter(contrastFilter);
        addFilter(lutFilter);
    }
}
