/*
 * Passes the refresh list's scroll position and scroll-state changes on to the page's list
 * adapter. prepareItemView creates listAdapter before registering this listener, so it is set when
 * events arrive.
 */
package com.dorviria.homepage;

import android.widget.AbsListView;

final class ScrollForwarder implements AbsListView.OnScrollListener {

    final PullRefreshPage page;

    ScrollForwarder(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void onScroll(AbsListView absListView,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        page.listAdapter.onScroll(absListView, firstVisibleItem,
                visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        page.listAdapter.onScrollStateChanged(view, scrollState);
    }
}
