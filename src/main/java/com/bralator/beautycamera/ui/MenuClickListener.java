/*
 * Sends clicks from every MenuLayout button to MenuLayout.onMenuItemClick, passing the clicked
 * view.
 */
package com.bralator.beautycamera.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MenuLayout layout;

    MenuClickListener(final MenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.onMenuItemClick(v);
    }
}
