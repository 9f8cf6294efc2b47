/*
 * Handles a row long click by reporting the row's position, and consumes the event by returning
 * true.
 */
package com.dralenex.widget;

import android.view.View;

final class RowLongClickListener implements View.OnLongClickListener {
	
	final ChoiceItemView item;

	RowLongClickListener(ChoiceItemView item) {
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		item.callback.onItemLongClicked(item.position);
		return true;
	}
}
