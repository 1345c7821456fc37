/*
 * Builds the purple look from a saturation filter followed by a lookup filter loaded from the
 * purple raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class PurpleFilterGroup extends FilterGroup {

    public PurpleFilterGroup(final Context context, final float intensity) {
        // FilterFactory passes scaleToTwo(-30), which is 0.7.
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(intensity);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.purple));
        addFilter(saturationFilter);
        addFilter(lutFilter);
    }
}
