/*
 * Long-click handler that consumes the event by returning true and notifies no one.
 */
package com.dralenex.widget;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	
	final ChoiceItemView item;

	ItemLongClickListener(ChoiceItemView item) {
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
