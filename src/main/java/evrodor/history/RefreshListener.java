/*
 * A pull-to-refresh gesture starts the page's refresh, which clears the store and then reloads.
 */
package evrodor.history;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final HistoryPage owner;
	
	RefreshListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onRefresh() {
		owner.requestRefresh();
	}
}
