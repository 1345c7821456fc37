/*
 * Builds the antique look as a filter group of three filters, added in this order: an overlay
 * blend with the focus drawable, a saturation filter with the given value, and a lookup filter
 * loaded from the antique raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class AntiqueFilterGroup extends FilterGroup{

    public AntiqueFilterGroup(Context context,int mLength, float saturation) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        // The overlay bitmap gets the side length and its square as size arguments, e.g. 500 and
        // 250000.
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.focus, mLength, mLength * mLength));
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.antique));
        addFilter(shadowBlend);
        addFilter(saturationFilter);
        addFilter(lutFilter);
    }
}
