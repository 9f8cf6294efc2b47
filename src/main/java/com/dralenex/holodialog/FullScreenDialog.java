/*
 * The constructor measures the display, fixes the content frame to the portrait width and height,
 * and nests it in an outer frame that fills its parent. onCreate then makes the outer frame the
 * dialog's content. addContentView always adds into the inner frame, so views appear inside that
 * portrait-sized area.
 */
package com.dralenex.holodialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.dralenex.dralenex.R;

/**
 * Full-screen dialog whose content frame is sized to the screen in portrait
 * orientation.
 */
public final class FullScreenDialog extends Dialog
{

    protected int width;
    protected int height;
    protected FrameLayout outerFrame;
    protected FrameLayout contentFrame;

    public FullScreenDialog(final Activity activity)
    {
        super(activity, R.style.FullScreenDialog);

        final DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;

        // Swaps without a temporary: for 1280 by 720, height becomes 2000, width 2000 - 1280 =
        // 720, then height 2000 - 720 = 1280.
        if (this.width > this.height)
        {
            // toggle
            this.height += this.width;
            this.width = this.height - this.width;
            this.height = this.height - this.width;
        }

        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        this.outerFrame = new FrameLayout(this.getContext());
        this.outerFrame.setLayoutParams(fp);

        this.contentFrame = new FrameLayout(this.getContext());
        fp = new FrameLayout.LayoutParams(this.width, this.height);
        this.contentFrame.setLayoutParams(fp);

        this.outerFrame.addView(this.contentFrame);
    }

    public final void addContentView(final View view, final FrameLayout.LayoutParams params)
    {
        // With null params the frame supplies its default layout params.
        if (params != null)
        {
            this.contentFrame.addView(view, params);
        }
        else
        {
            this.contentFrame.addView(view);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(this.outerFrame);
    }

}
