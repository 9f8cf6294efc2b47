/*
 * Receives the support DrawerLayout's events and passes each one on to the listener stored in the
 * custom layout's drawerListener field, when there is one. Before forwarding, it moves focus on
 * open and close. When a drawer opens while the content view at index 0 holds focus, focus goes
 * into the drawer. When a drawer closes while holding focus, focus goes back to the content.
 */
package com.dorviria.homepage;

import android.view.View;

final class DrawerStateForwarder implements android.support.v4.widget.DrawerLayout.DrawerListener {

    final DrawerLayout layout;

    DrawerStateForwarder(DrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        if (layout.drawerListener != null)
            layout.drawerListener.onDrawerStateChanged(newState);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        if (layout.getChildAt(0).hasFocus())
            drawerView.requestFocus(View.FOCUS_FORWARD);
        if (layout.drawerListener != null)
            layout.drawerListener.onDrawerOpened(drawerView);
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        if (layout.drawerListener != null)
            layout.drawerListener.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        if (drawerView.hasFocus())
            layout.getChildAt(0).requestFocus(View.FOCUS_FORWARD);
        if (layout.drawerListener != null)
            layout.drawerListener.onDrawerClosed(drawerView);
    }

}
