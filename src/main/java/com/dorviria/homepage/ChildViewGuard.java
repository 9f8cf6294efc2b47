/*
 * Makes each child added to the custom DrawerLayout, except the one at index 0, swallow touches
 * through the shared TouchConsumer, so touches on a drawer panel do not reach the content beneath.
 */
package com.dorviria.homepage;

import android.view.View;
import android.view.ViewGroup;

final class ChildViewGuard implements ViewGroup.OnHierarchyChangeListener {

    final DrawerLayout layout;

    ChildViewGuard(DrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // The check runs after the child is inserted, so the first child added already sits at
        // index 0 and is left alone.
        if (layout == parent && child != layout.getChildAt(0))
            child.setOnTouchListener(DrawerLayout.touchBlocker);
    }

    @Override
    public final void onChildViewRemoved(View arg0, View arg1) {
    }
}
