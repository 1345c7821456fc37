/*
 * Builds the cocoa look as a filter group of three filters, added in this order: an overlay blend
 * with the shadow drawable, a saturation filter, and a lookup filter loaded from the cocoa raw
 * resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class CocoaFilterGroup extends FilterGroup{

    public CocoaFilterGroup(Context context,int mLength, float saturation) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        // Size arguments are the side length and its square, e.g. 720 and 518400.
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, mLength, mLength * mLength));
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.cocoa));
        addFilter(shadowBlend);
        addFilter(saturationFilter);
        addFilter(lutFilter);
    }
}
