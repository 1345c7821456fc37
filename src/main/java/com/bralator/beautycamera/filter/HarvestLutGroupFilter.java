package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class HarvestLutGroupFilter extends FilterGroup {

    public HarvestLutGroupFilter(final Context context, final float angle, final float contrast) {
        GPUImageSaturationFilter contrastFilter = new GPUImageSaturationFilter(contrast);
        GPUImageHueFilter hueFilter = new GPUImageHueFilter(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.harvest));
        addFilter(contrastFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
