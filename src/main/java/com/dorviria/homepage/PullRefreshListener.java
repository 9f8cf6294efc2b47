/*
 * Handles a pull on the refresh list. It stamps the pull header's last-updated label with the
 * current short time, then asks the page to refresh through onRefreshRequested.
 */
package com.dorviria.homepage;

import app.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PullRefreshPage page;

    PullRefreshListener(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        String shortTime = DateUtils.currentShortTime();
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(shortTime);
        page.onRefreshRequested();
    }

}
