/*
 * Builds the time look from three filters, added in this order: a saturation filter, a hue filter,
 * and a lookup filter loaded from the time raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class TimeFilterGroup extends FilterGroup {

    public TimeFilterGroup(final Context context, final float angle, final float intensity) {
        // FilterFactory passes scaleToTwo(20), which is 1.2, and toAngle(-5), which is -5.0.
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(intensity);
        GPUImageHueFilter hueFilter = new GPUImageHueFilter(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.time));
        addFilter(saturationFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
