/*
 * After the next layout pass, moves a MenuLayout's indicator so it sits horizontally centred under
 * a given menu item, then unregisters itself.
 */
package com.bralator.beautycamera.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class IndicatorPositionListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final MenuLayout layout;
    private final View v;

    IndicatorPositionListener(final MenuLayout layout, final View v) {
        this.layout = layout;
        this.v = v;
    }

    @Override
    public final void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.layout.indicatorView.getLayoutParams();
        // Example: an item at left 100 and width 60, with an indicator 20 wide, gives a leftMargin
        // of 120.
        params.leftMargin = v.getLeft() + v.getWidth()/2 - this.layout.indicatorView.getWidth()/2;
        this.layout.indicatorView.setLayoutParams(params);
        // Removing itself keeps each listener to a single run.
        this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
