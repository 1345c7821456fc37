// Stand-in for HorizontalVariableListView's item click listener
package com.bralator.beautycamera.hlist.widget;

public interface OnItemClickListener {
	void onItemClick(int position);
}
