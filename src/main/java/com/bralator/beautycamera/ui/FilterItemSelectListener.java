package com.bralator.beautycamera.ui;

import com.bralator.beautycamera.hlist.widget.t;

final class FilterItemSelectListener implements t {
    final FilterLayout layout;

    FilterItemSelectListener(final FilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void a(int position) {
        if(layout.listener == null || !layout.listener.isSelectionBlocked()){
            if(layout.selectedIndex == position){
                if(position != 0 && layout.listener != null){
                    layout.listener.onSelectedItemClick();
                }
            }
            else{
                layout.selectedIndex = position;

                layout.adapter.setSelectedPosition(position);
                layout.adapter.notifyDataSetChanged();
                if((layout.listView.u() + 1 == position) || (layout.listView.u() == position)){
                    layout.listView.b(position - 1);
                }
                else{
                    layout.listView.b(position + 1);
                }

                if(layout.listener != null){
                    layout.listener.onItemSelected(position);
                }
            }
        }
    }
}
