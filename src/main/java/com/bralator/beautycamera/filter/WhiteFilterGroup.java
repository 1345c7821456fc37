/*
 * Builds the white look from a saturation filter followed by a lookup filter loaded from the white
 * raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class WhiteFilterGroup extends FilterGroup {

    public WhiteFilterGroup(final Context context, final float intensity) {
        // FilterFactory passes scaleToTwo(-30), which is 0.7.
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(intensity);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.white));
        addFilter(saturationFilter);
        addFilter(lutFilter);
    }
}
