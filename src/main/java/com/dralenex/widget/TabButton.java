/*
 * One tab of NavigationBar: a FrameLayout that centers an icon and lays a thin colored bar along
 * its bottom edge to mark the selected tab. NavigationBar.selectTab swaps the icon and toggles the
 * bar through setIconResource and setIndicatorVisibility. The bar starts INVISIBLE, so a new tab
 * looks unselected.
 */
package com.dralenex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.dralenex.R;

public final class TabButton extends FrameLayout {

    private ImageView iconView;

    private TextView indicatorView;

    public TabButton(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.dialog_holo_blue_light);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered in the FrameLayout and filling the tab's height; CENTER_INSIDE shrinks a large
        // icon to fit but does not enlarge a small one.
        lp.gravity = Gravity.CENTER;
        iconView = new ImageView(this.getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(iconView, lp);
        // Height 2 is in raw pixels, not scaled, and MATCH_PARENT width spans the whole tab.
        lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        lp.gravity = Gravity.BOTTOM;
        indicatorView = new TextView(this.getContext());
        indicatorView.setBackgroundColor(0xFF707070);

        indicatorView.setVisibility(View.INVISIBLE);
        this.addView(indicatorView, lp);
    }

    public final void setIndicatorVisibility(int visibility) {
        this.indicatorView.setVisibility(visibility);
    }

    /**
     * Plain pass-through to setPadding.
     */
    public final void setPaddings(int left, int top, int right, int bottom) {
        this.setPadding(left, top, right, bottom);
    }

    public final void setIconResource(int iconId) {
        iconView.setImageResource(iconId);
    }

}
