package com.dorviria.writepage;

import android.view.View;

final class ItemLongClickListener2 implements View.OnLongClickListener {

	final DraftItemView owner;

	ItemLongClickListener2(DraftItemView draftItemView) {
		this.owner = draftItemView;
	}

	/**
	 * Consumes the long click so nothing else handles it.
	 */
	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
