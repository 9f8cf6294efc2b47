/*
 * Pairs a popup view with the ViewGroup it was placed in. dismiss detaches the view when both are
 * non-null, and getView keeps returning it for hit tests.
 */
package com.dralenex.widget;

import android.view.View;
import android.view.ViewGroup;

final class PopupEntry {
    final BaseContainerView owner;

    private View view;

    private ViewGroup parent;

    public PopupEntry(BaseContainerView owner, View v, ViewGroup p) {
        this.owner = owner;
        this.view = v;
        this.parent = p;
    }

    public final void dismiss() {
        if (this.parent != null && this.view != null) {
            this.parent.removeView(view);
        }
    }

    public final View getView() {
        return this.view;
    }

}
