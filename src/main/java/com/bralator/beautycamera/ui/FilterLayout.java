/*
 * Hosts a horizontal strip of filter thumbnails. setFilter builds the thumbnail adapter from a
 * bitmap, a cache and a key prefix, then attaches a FilterItemSelectListener. That listener reads
 * and updates selectedIndex, adapter and listView directly, and reports to the FilterListener.
 */
package com.bralator.beautycamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.hlist.widget.HListView;
import com.bralator.beautycamera.thumbnail.FilterThumbAdapter;
import com.bralator.util.BitmapCache;

public class FilterLayout extends LinearLayout {
	
	public FilterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public FilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public FilterLayout(Context context) {
		super(context);
		initViews();
	}
	
	public final void setFilter(int selectedIndex, Bitmap bitmap, BitmapCache bitmapCache, String keyPrefix){
		this.selectedIndex = selectedIndex;
		this.bitmap = bitmap;
		this.bitmapCache = bitmapCache;
		this.keyPrefix = keyPrefix;
		
		// Only the first call creates the adapter and the item-click listener. Later calls update
		// the fields and scroll, and leave the adapter as it was built.
		if(adapter == null){
			adapter = new FilterThumbAdapter(getContext(), this.bitmap, this.bitmapCache, this.keyPrefix);
			adapter.setSelectedPosition(selectedIndex);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FilterItemSelectListener(this));
		}
		// Runs on every call, so the strip is brought to the selected index each time.
		listView.smoothScrollToPosition(selectedIndex);
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.ui_filter_sets, this, true);
		this.listView = (HListView)this.findViewById(R.id.filter_list_view);
	}
	
	FilterListener listener;
	
	public final void setListener(FilterListener listener){
		this.listener = listener;
	}
	
	HListView listView;
	FilterThumbAdapter adapter;
	
	/**
	 * Index of the selected thumbnail, shared with FilterItemSelectListener, which compares each
	 * tap against it.
	 */
	int selectedIndex;

	private String keyPrefix;

	private BitmapCache bitmapCache;

	private Bitmap bitmap;
}
