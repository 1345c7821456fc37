/*
 * Builds the romance look from three filters, added in this order: an overlay blend with the
 * shadow drawable, a lookup filter loaded from the romance raw resource, and a screen blend with
 * the light_romance drawable.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

public final class RomanceFilterGroup extends FilterGroup {

    public RomanceFilterGroup(final Context context, final int minLength) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.romance));
        GPUImageScreenBlendFilter lightBlend = new GPUImageScreenBlendFilter();
        // Both blend bitmaps get the same size arguments, minLength and its square, e.g. 1080 and
        // 1166400.
        lightBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.light_romance, minLength, minLength * minLength));
        addFilter(shadowBlend);
        addFilter(lutFilter);
        addFilter(lightBlend);
    }
}
