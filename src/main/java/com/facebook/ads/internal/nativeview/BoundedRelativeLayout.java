package com.facebook.ads.internal.nativeview;

import android.content.Context;
import android.widget.RelativeLayout;

/** Wrapper for RelativeLayout that enforces minimum and maximum width in onMeasure()
 */
public class BoundedRelativeLayout extends RelativeLayout {
    /**
     * A value of 0 means no bound.
     */
    private int minWidth = 0;
    private int maxWidth = 0;

    public BoundedRelativeLayout(Context context) {
        super(context);
    }

    /** Set minimum width in pixels that, if violated, will result in the setMeasuredDimension()
     * call resetting this component to at least this size
     */
    public final void setMinWidth(int minWidth1) {
        minWidth = minWidth1;
    }

    /** Set maximum width in pixels that, if violated, will result in the setMeasuredDimension()
     * call resetting this component to no greater than this size
     */
    protected final void setMaxWidth(int maxWidth1) {
        maxWidth = maxWidth1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The maximum is checked first, so a width above it is cut to maxWidth even if minWidth is
        // larger. Only the width is clamped; children are not measured again.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            setMeasuredDimension(maxWidth, getMeasuredHeight());
        } else if (getMeasuredWidth() < minWidth) {
            setMeasuredDimension(minWidth, getMeasuredHeight());
        }
    }
}
