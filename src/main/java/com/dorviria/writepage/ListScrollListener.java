/*
 * Forwards every scroll event of the publish list to the owning PicListView's adapter.
 * prepareItemView creates that adapter before it registers this listener.
 */
package com.dorviria.writepage;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	
	final PicListView view;
	
	ListScrollListener(PicListView view) {
		this.view = view;
	}

	public final void onScroll(AbsListView lw, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		view.adapter.onScroll(lw, firstVisibleItem, visibleItemCount, totalItemCount);
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.view.adapter.onScrollStateChanged(view, scrollState);
	}
	
}
