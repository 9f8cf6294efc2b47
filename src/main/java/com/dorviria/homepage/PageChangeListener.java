package com.dorviria.homepage;

import android.support.v4.view.ViewPager;

/**
 * Keeps the header tab in step with the pager and lets the home page start the selected page.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final HomePage page;

    PageChangeListener(HomePage page) {
        this.page = page;
    }

    @Override
    public final void onPageSelected(int position) {
        // selectTab takes the tab index 0 to 2 as well as the tab view id.
        page.header.selectTab(position);
        page.selectPage(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
