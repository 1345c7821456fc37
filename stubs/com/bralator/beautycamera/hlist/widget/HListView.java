// Stand-in for HorizontalVariableListView: one view per item in a scrolling horizontal row, no recycling
package com.bralator.beautycamera.hlist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private OnItemClickListener itemClickListener;

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.row = new LinearLayout(context);
		this.row.setOrientation(LinearLayout.HORIZONTAL);
		addView(this.row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				bindItems();
			}
		});
		bindItems();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	// Smooth-scrolls just enough to show the item at position, clamped to the items; posted so it runs after layout
	public void smoothScrollToPosition(int position) {
		post(() -> {
			int count = this.row.getChildCount();
			if (count > 0) {
				View item = this.row.getChildAt(Math.max(0, Math.min(position, count - 1)));
				if (item.getLeft() < getScrollX()) {
					smoothScrollTo(item.getLeft(), 0);
				} else if (item.getRight() > getScrollX() + getWidth()) {
					smoothScrollTo(item.getRight() - getWidth(), 0);
				}
			}
		});
	}

	// First item at least partly visible
	public int getFirstVisiblePosition() {
		int count = this.row.getChildCount();
		for (int i = 0; i < count; i++) {
			if (this.row.getChildAt(i).getRight() > getScrollX()) {
				return i;
			}
		}
		return 0;
	}

	private void bindItems() {
		int count = this.adapter.getCount();
		for (int i = 0; i < count; i++) {
			View current = i < this.row.getChildCount() ? this.row.getChildAt(i) : null;
			View item = this.adapter.getView(i, current, this);
			if (item != current) {
				if (current != null) {
					this.row.removeViewAt(i);
				}
				this.row.addView(item, i);
			}
			final int position = i;
			item.setOnClickListener(v -> {
				if (this.itemClickListener != null) {
					this.itemClickListener.onItemClick(position);
				}
			});
		}
		if (this.row.getChildCount() > count) {
			this.row.removeViews(count, this.row.getChildCount() - count);
		}
	}
}
