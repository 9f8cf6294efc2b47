/*
 * Array adapter for multi-choice lists that, as each row is produced, marks it checked in the
 * owning HoloRecycleListView when AlertParams.checkedItems says so.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

final class CheckedArrayAdapter extends ArrayAdapter<CharSequence> {
	final AlertParams params;
	private final HoloRecycleListView listView;

	CheckedArrayAdapter(AlertParams params, Context context, int dropDownResId,
			int fieldId, CharSequence[] objects, HoloRecycleListView listView) {
		super(context, dropDownResId, fieldId, objects);
		this.params = params;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Only ever sets rows to checked: a false entry leaves that position's current state
		// alone, and a null array means no pre-checking.
		if (params.checkedItems != null) {
			boolean isItemChecked = params.checkedItems[position];
			if (isItemChecked) {
				listView.setItemChecked(position, true);
			}
		}
		return view;
	}

}
