/*
 * Back button for NavigationBar. It is a horizontal LinearLayout with a left icon kept at its own
 * size and a second ImageView given weight 1, so the second one takes the remaining width.
 * prepareItemView creates both icons, so it must run before setIconResource, which writes to the
 * left icon.
 */
package com.dralenex.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralenex.dralenex.R;

public final class BackButton extends LinearLayout
        implements
            ItemView {

    private ImageView primaryIcon;

    private ImageView secondaryIcon;

    private int iconResId;

    final NavigationBar owner;

    BackButton(NavigationBar owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Also records resId in iconResId. Called before prepareItemView, primaryIcon is still null
     * and this throws NullPointerException.
     */
    public final void setIconResource(int resId) {
        this.iconResId = resId;
        this.primaryIcon.setImageResource(resId);
    }

    @Override
    public final void prepareItemView() {
        this.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 0 keeps the left icon at its own size; the secondary icon below takes any spare
        // width.
        lp.weight = 0F;
        this.primaryIcon = new ImageView(this.getContext());
        this.addView(this.primaryIcon, lp);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.weight = 1F;
        this.secondaryIcon = new ImageView(this.getContext());
        this.addView(this.secondaryIcon, lp);
        this.setBackgroundResource(R.drawable.dialog_holo_blue_light);

    }

}
