/*
 * Handles a delete-button click by reporting the row's current position as an item click.
 */
package com.dralenex.widget;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	
	final ChoiceItemView item;

	DeleteClickListener(ChoiceItemView item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		item.callback.onItemClicked(item.position);
	}
}
