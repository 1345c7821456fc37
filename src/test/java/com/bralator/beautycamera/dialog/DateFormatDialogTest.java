/*
 * Shows a date-format picker on a bare activity and checks that each format becomes a row, that
 * only the row at the given selected index is ticked, and that a tap reports its position to the
 * listener.
 */
package com.bralator.beautycamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.beautycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatDialogTest {

	@Test
	public void showsItemsMarksTheSelectedOneAndReportsTheTap() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		String[] formats = { "yyyy-MM-dd", "dd/MM/yyyy", "MM/dd/yyyy" };
		// A one-element array lets the lambda record the tapped index; -1 remains if it never
		// fires.
		int[] tapped = { -1 };
		DateFormatDialog dialog = new DateFormatDialog(a, formats, 1, (d, which) -> tapped[0] = which);
		dialog.show();
		assertTrue(dialog.isShowing());

		ListView list = (ListView) dialog.findViewById(R.id.date_fomat_list);
		assertEquals(3, list.getCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(formats[i], ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
			assertEquals(i == 1, ((CheckBox) row.findViewById(R.id.list_item_checkbox)).isChecked());
		}
		// Tapping row 2 must pass 2 as which.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals(2, tapped[0]);
	}
}
