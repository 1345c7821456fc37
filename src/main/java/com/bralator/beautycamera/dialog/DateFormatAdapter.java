/*
 * Supplies the date format dialog's list rows, each showing a format string with a checkbox ticked
 * only on the row whose position equals the dialog's selected index. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.bralator.beautycamera.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralator.beautycamera.R;

import java.util.ArrayList;

final class DateFormatAdapter extends BaseAdapter {

	final DateFormatDialog	dialog;
	private Context			context;
	private ArrayList<String>		items;

	public DateFormatAdapter(DateFormatDialog dialog, ArrayList<String> items, Context context) {
		this.dialog = dialog;
		this.items = items;
		this.context = context;
	}

	@Override public final int getCount() {
		// A null list yields an empty list view rather than an error.
		return this.items != null ? this.items.size() : 0;
	}

	@Override public final Object getItem(int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	@Override public final long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated and its two child views cached in a holder; a recycled row reuses its
	 * holder, so both branches end with the same fields set.
	 */
	@Override public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.date_format_list_item, null);
			TextView titleView = (TextView) convertView.findViewById(R.id.list_item_title);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
			holder = new ViewHolder(this);
			holder.titleView = titleView;
			holder.checkBox = checkBox;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String item = this.items.get(position);
		holder.titleView.setText(item);
		// Resets the checkbox on every bind, since a recycled view may carry the previous row's
		// tick.
		holder.checkBox.setChecked(position == this.dialog.selected);
		return convertView;
	}
}
