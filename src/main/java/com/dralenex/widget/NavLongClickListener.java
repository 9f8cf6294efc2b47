/*
 * Long-press handler for the tabs and label button. It returns true to consume the press, so a
 * long press fires no click.
 */
package com.dralenex.widget;

import android.view.View;

final class NavLongClickListener
        implements
            View.OnLongClickListener {

    final NavigationBar owner;

    NavLongClickListener(NavigationBar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        v.getId();
        return true;
    }

}
