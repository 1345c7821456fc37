/*
 * Builds the story look from an overlay blend with the shadow drawable followed by a lookup filter
 * loaded from the story raw resource.
 */
package com.bralator.beautycamera.filter;

import android.content.Context;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.imageshare.BitmapUtil;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

public final class StoryFilterGroup extends FilterGroup {

    public StoryFilterGroup(final Context context, final int minLength) {
        GPUImageOverlayBlendFilter shadowBlend = new GPUImageOverlayBlendFilter();
        // Size arguments are minLength and its square.
        shadowBlend.setBitmap(BitmapUtil.decodeResource(context, R.drawable.shadow, minLength, minLength * minLength));
        LookupFilter lutFilter = new LookupFilter();
        lutFilter.setFromCurveFile(context.getResources().openRawResource(R.raw.story));
        addFilter(shadowBlend);
        addFilter(lutFilter);
    }
}
