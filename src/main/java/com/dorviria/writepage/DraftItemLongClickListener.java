/*
 * Consumes every long press on a draft row without acting, so the release does not also count as a
 * click.
 */
package com.dorviria.writepage;

import android.view.View;

final class DraftItemLongClickListener implements View.OnLongClickListener {

	final DraftItemView owner;

	DraftItemLongClickListener(DraftItemView draftItemView) {
		this.owner = draftItemView;
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
