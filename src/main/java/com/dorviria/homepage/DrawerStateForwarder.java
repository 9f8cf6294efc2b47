package com.dorviria.homepage;

import android.view.View;

final class DrawerStateForwarder implements android.support.v4.widget.j_2 {

    final DrawerLayout layout;

    DrawerStateForwarder(DrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void a(int newState) {
        // Each call is passed to drawerListener when one is set. Null means no outside listener.
        if (layout.drawerListener != null)
            layout.drawerListener.a(newState);
    }

    @Override
    public final void a(View drawerView) {
        // If the content at child 0 has focus, focus moves forward into drawerView.
        if (layout.getChildAt(0).hasFocus())
            drawerView.requestFocus(View.FOCUS_FORWARD);
        if (layout.drawerListener != null)
            layout.drawerListener.a(drawerView);
    }

    @Override
    public final void a(View drawerView, float slideOffset) {
        if (layout.drawerListener != null)
            layout.drawerListener.a(drawerView, slideOffset);
    }

    @Override
    public final void b(View drawerView) {
        // If drawerView holds focus, focus moves forward into child 0 before the listener is told.
        if (drawerView.hasFocus())
            layout.getChildAt(0).requestFocus(View.FOCUS_FORWARD);
        if (layout.drawerListener != null)
            layout.drawerListener.b(drawerView);
    }

}
