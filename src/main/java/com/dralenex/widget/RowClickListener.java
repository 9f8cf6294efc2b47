/*
 * Handles a row click by reporting the row's current position as a selection.
 */
package com.dralenex.widget;

import android.view.View;

final class RowClickListener implements View.OnClickListener {
	
	final ChoiceItemView item;

	RowClickListener(ChoiceItemView item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		item.callback.onItemSelected(item.position);
	}
}
