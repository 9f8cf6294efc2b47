/*
 * Passes scroll callbacks on to the page's adapter. On each scroll state change it also reports
 * the state through sendScrollState, so the rest of the app sees list scrolling.
 */
package evrodor.history;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
	
	final HistoryPage owner;
	
	ScrollListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		owner.adapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.adapter.onScrollStateChanged(view, scrollState);
		HistoryPage.sendScrollState(scrollState);
	}
}
