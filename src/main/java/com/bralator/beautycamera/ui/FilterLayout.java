package com.bralator.beautycamera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bralator.beautycamera.R;
import com.bralator.beautycamera.hlist.widget.HListView;
import com.bralator.beautycamera.thumbnail.FilterThumbAdapter;
import com.bralator.util.FilterParams;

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
	
	public final void setFilter(int selectedIndex, Bitmap bitmap, FilterParams filterSource, String filterKey){
		this.selectedIndex = selectedIndex;
		this.bitmap = bitmap;
		this.filterSource = filterSource;
		this.filterKey = filterKey;
		
		if(adapter == null){
			adapter = new FilterThumbAdapter(getContext(), this.bitmap, this.filterSource, this.filterKey);
			adapter.setSelectedPosition(selectedIndex);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FilterItemSelectListener(this));
		}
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
	
	int selectedIndex;

	private String filterKey;

	private FilterParams filterSource;

	private Bitmap bitmap;
}
