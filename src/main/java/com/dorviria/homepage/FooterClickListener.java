/*
 * Routes taps on a page's list footer to that page's onFooterClicked.
 */
package com.dorviria.homepage;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

    final PullRefreshPage page;

    FooterClickListener(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.onFooterClicked();
    }

}
