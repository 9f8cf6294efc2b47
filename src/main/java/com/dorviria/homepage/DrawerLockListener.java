/*
 * Keeps HomePage.drawerOpen in step with the left drawer. HomePage reads that flag to decide
 * whether its menu action opens or closes the drawer, and whether releaseWorkerIfIdle closes the
 * drawer instead of deferring to its parent.
 */
package com.dorviria.homepage;

import android.view.View;

final class DrawerLockListener implements android.support.v4.widget.DrawerLayout.DrawerListener {

    final HomePage page;

    DrawerLockListener(HomePage page) {
        this.page = page;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {

    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // onDrawerOpened sets drawerOpen and onDrawerClosed clears it. The other callbacks are ignored.
        page.drawerOpen = true;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        page.drawerOpen = false;
    }
}
