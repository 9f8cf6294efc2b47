package com.dorviria.homepage;

import android.view.View;

final class DrawerLockListener implements android.support.v4.widget.j_2 {

    final HomePage page;

    DrawerLockListener(HomePage page) {
        this.page = page;
    }

    @Override
    public final void a(int newState) {

    }

    @Override
    public final void a(View drawerView) {
        // a(View) sets drawerOpen and b(View) clears it. The other callbacks are ignored.
        page.drawerOpen = true;
    }

    @Override
    public final void a(View drawerView, float slideOffset) {

    }

    @Override
    public final void b(View drawerView) {
        page.drawerOpen = false;
    }
}
