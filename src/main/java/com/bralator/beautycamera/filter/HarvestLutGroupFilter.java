/*
 * Chains a saturation change, a hue rotation by the given angle and the harvest tone curve, in
 * that order, with no shadow overlay.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class HarvestLutGroupFilter extends FilterGroup {

    public HarvestLutGroupFilter(final Context context, final float angle, final float saturation) {
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
        // The angle goes to GPUImageHueFilter unchanged; saturation is applied before the hue
        // shift.
        GPUImageHueFilter hueFilter = new GPUImageHueFilter(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.harvest));
        addFilter(saturationFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
