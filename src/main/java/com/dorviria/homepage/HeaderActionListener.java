package com.dorviria.homepage;

import com.dralenex.widget.TabSelectListener;

/**
 * Passes the header's clicks (home and the three tabs) to the home page.
 */
final class HeaderActionListener implements TabSelectListener {

    final HomePage page;

    HeaderActionListener(HomePage page) {
        this.page = page;
    }

    @Override
    public final void onTabSelected(int tabId) {
        HomePage.handleAction(page, tabId);
    }
}
