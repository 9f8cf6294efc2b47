/*
 * Item click handler for multi-choice lists. ListView has already flipped the row's checked state
 * when onItemClick runs, so isItemChecked gives the new value. That value is copied into
 * AlertParams.checkedItems when the array is present and is passed with the position to
 * multiChoiceListener. apply() installs this handler only when multiChoiceListener is non-null.
 */
package com.dralenex.holodialog;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceItemClickListener implements
		AdapterView.OnItemClickListener {
	final AlertParams params;
	private final HoloRecycleListView listView;
	private final AlertController controller;

	MultiChoiceItemClickListener(AlertParams params,
			HoloRecycleListView listView, AlertController controller) {
		this.params = params;
		this.listView = listView;
		this.controller = controller;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (params.checkedItems != null) {
			params.checkedItems[position] = listView.isItemChecked(position);
		}
		params.multiChoiceListener.onClick(controller.dialogInterface,
				position, listView.isItemChecked(position));
	}
}
