/*
 * Shows a titled list of format strings with the selected one ticked and scrolled into view. A row
 * click is passed to the listener with its position; the dialog neither changes selected nor
 * dismisses itself. The title is read from the tag in onCreate, so setTag must precede the first
 * show.
 */
package com.bralator.beautycamera.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.beautycamera.R;

import java.util.ArrayList;
import java.util.Collections;

public final class DateFormatDialog extends BaseDialog {

	DialogInterface.OnClickListener listener;
	private ArrayList<String> items;
	private ListView listView;
	int selected;

	public DateFormatDialog(Context context, String[] items, int selected, DialogInterface.OnClickListener listener) {
		super(context);
		this.items = new ArrayList<String>();

		// The caller's array is copied into a new list.
		Collections.addAll(this.items, items);
		this.selected = selected;
		this.listener = listener;
	}

	@Override protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_format_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(getTag());
		this.listView = ((ListView) findViewById(R.id.date_fomat_list));

		DateFormatAdapter adapter = new DateFormatAdapter(this, this.items, getContext());
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new DateFormatItemClickListener(this));
		this.listView.setSelection(this.selected);
	}
}
