/*
 * Chains four filters in order: a shadow overlay, a saturation change, a hue rotation by angle,
 * and finally the latte tone curve.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class LatteLutGroupFilter extends FilterGroup {

    public LatteLutGroupFilter(final Context context, final int minLength, final float angle, final float saturation) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        // The shadow bitmap's decode limits are minLength and its square, passed to BitmapUtil.
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
        GPUImageHueFilter hueFilter = new GPUImageHueFilter(angle);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.latte));
        // Each filter feeds the next, so the curve sees the image after the overlay, saturation
        // and hue changes.
        addFilter(shadowBlend);
        addFilter(saturationFilter);
        addFilter(hueFilter);
        addFilter(lutFilter);
    }
}
