package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

public final class HarvestLutGroupFilter extends FilterGroup {

    public HarvestLutGroupFilter(final Context context, final float angle, final float contrast) {
        jp.co.cyberagent.android.gpuimage.x contrastFilter = new jp.co.cyberagent.android.gpuimage.x(contrast);
        jp.co.cyberagent.android.gpuimage.l hueFilter = new jp.co.cyberagent.android.gpuimage.l(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.harvest));
        addFilter(contrastFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
