package com.dorviria.homepage;

import app.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements com.handmark.pulltorefresh.library.j_2 {

    final PullRefreshPage page;

    PullRefreshListener(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void a(PullToRefreshBase refreshView) {
        // The time is taken when the pull starts, before the page is told through
        // onRefreshRequested.
        String shortTime = DateUtils.currentShortTime();
        refreshView.h().b(shortTime);
        page.onRefreshRequested();
    }

}
