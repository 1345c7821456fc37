/*
 * Handles taps on the thumbnails of a FilterLayout. Tapping a new item marks it selected, scrolls
 * the strip and reports it. Tapping the item that is already selected reports a repeat click
 * instead.
 */
package com.bralator.beautycamera.ui;

import com.bralator.beautycamera.hlist.widget.OnItemClickListener;

final class FilterItemSelectListener implements OnItemClickListener {
    final FilterLayout layout;

    FilterItemSelectListener(final FilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(int position) {
        // All taps are dropped while a listener reports selection as blocked. With no listener,
        // the selection still changes.
        if(layout.listener == null || !layout.listener.isSelectionBlocked()){
            if(layout.selectedIndex == position){
                // A repeat tap on index 0 is never reported.
                if(position != 0 && layout.listener != null){
                    layout.listener.onSelectedItemClick();
                }
            }
            else{
                layout.selectedIndex = position;

                layout.adapter.setSelectedPosition(position);
                layout.adapter.notifyDataSetChanged();
                // If the tapped item is the first or second visible one, the strip scrolls back
                // one position so its left neighbour shows; otherwise it scrolls toward the next
                // item.
                if((layout.listView.getFirstVisiblePosition() + 1 == position) || (layout.listView.getFirstVisiblePosition() == position)){
                    layout.listView.smoothScrollToPosition(position - 1);
                }
                else{
                    layout.listView.smoothScrollToPosition(position + 1);
                }

                if(layout.listener != null){
                    layout.listener.onItemSelected(position);
                }
            }
        }
    }
}
