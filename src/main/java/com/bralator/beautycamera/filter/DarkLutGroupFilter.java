/*
 * Chains a shadow overlay, a saturation filter set to the given value and the dark tone curve,
 * applied in that order.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class DarkLutGroupFilter extends FilterGroup {

    public DarkLutGroupFilter(final Context context, final int minLength, final float saturation) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        // minLength and its square go to BitmapUtil as the size limits for the decoded shadow
        // image.
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.dark));
        // The order of the addFilter calls is the order the filters run, so the curve acts last,
        // on the saturated image.
        addFilter(shadowBlend);
        addFilter(saturationFilter);
        addFilter(lutFilter);
    }
}
