/*
 * Single click handler for every clickable view in NavigationBar. Clicks on the three tab ids
 * first update highlighting through selectTab. Every click, tab or not, then forwards the view id
 * to the owner's listener if one is set.
 */
package com.dralenex.widget;

import android.view.View;

final class NavClickListener implements View.OnClickListener {
    final NavigationBar owner;

    NavClickListener(NavigationBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case NavigationBar.ID_TAB_TIMELINE:
            case NavigationBar.ID_TAB_MESSAGES:
            case NavigationBar.ID_TAB_PROFILE:
                owner.selectTab(v.getId());
                break;
            default:
                break;
        }
        if (owner.listener != null) {
            owner.listener.onTabSelected(v.getId());
        }
    }
}
