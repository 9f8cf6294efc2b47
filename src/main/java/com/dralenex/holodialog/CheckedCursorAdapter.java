/*
 * Cursor adapter for multi-choice lists. Each row shows the labelColumn string, and its checked
 * state comes from checkedColumn and is written into the list view's choice state rather than the
 * row view. Column indexes are resolved once in the constructor, and rows are inflated from the
 * controller's multiChoiceItemLayout.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.dralenex.dralenex.R;

final class CheckedCursorAdapter extends CursorAdapter {
	final AlertParams params;
	private final int labelIndex;
	private final int checkedIndex;
	private final HoloRecycleListView listView;
	private final AlertController controller;

	CheckedCursorAdapter(AlertParams params, Context context, Cursor cursor,
			HoloRecycleListView listView, AlertController controller) {
		// false turns off automatic requery of the cursor.
		super(context, cursor, false);
		this.params = params;
		this.listView = listView;
		this.controller = controller;
		final Cursor c = getCursor();
		// getColumnIndexOrThrow throws IllegalArgumentException if labelColumn or checkedColumn is
		// missing, so both must be set before apply() runs.
		labelIndex = c.getColumnIndexOrThrow(params.labelColumn);
		checkedIndex = c.getColumnIndexOrThrow(params.checkedColumn);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final CheckedTextView text = (CheckedTextView) view
				.findViewById(R.id.text1);
		text.setText(cursor.getString(labelIndex));
		// Only the int value 1 counts as checked; 0, 2 or any other value leaves the row
		// unchecked.
		listView.setItemChecked(cursor.getPosition(),
				cursor.getInt(checkedIndex) == 1);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return params.inflater.inflate(controller.multiChoiceItemLayout,
				parent, false);
	}
}
