/*
 * Relays both list scroll callbacks, with their arguments unchanged, to DraftListView's adapter.
 * The adapter is read from owner on each event, so a replaced adapter receives later events.
 */
package com.dorviria.writepage;

import android.widget.AbsListView;

final class ScrollForwarder implements AbsListView.OnScrollListener {

	final DraftListView owner;

	ScrollForwarder(DraftListView draftListView) {
		super();
		owner = draftListView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		owner.adapter.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.adapter.onScrollStateChanged(view, scrollState);
	}

}
