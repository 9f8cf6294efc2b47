/*
 * Long-click handler for the back button. It returns true, which consumes the long press so no
 * click follows it.
 */
package com.dralenex.widget;

import android.view.View;

final class BackLongClickListener implements View.OnLongClickListener {

    final NavigationBar owner;

    BackLongClickListener(NavigationBar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

}
