package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

public final class TimeFilterGroup extends FilterGroup {

    public TimeFilterGroup(final Context context, final float angle, final float intensity) {
        jp.co.cyberagent.android.gpuimage.x contrastFilter = new jp.co.cyberagent.android.gpuimage.x(intensity);
        jp.co.cyberagent.android.gpuimage.l hueFilter = new jp.co.cyberagent.android.gpuimage.l(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.time));
        addFilter(contrastFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
