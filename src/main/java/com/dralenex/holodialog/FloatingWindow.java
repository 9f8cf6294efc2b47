/*
 * Shows one view as a full-width overlay window at the top of the screen with a fixed height.
 * addView records the view and attaches it through the window manager with parameters from
 * createLayoutParams. hide and show only switch the view's visibility and do nothing before
 * addView. updateLayoutParams rebuilds the same parameters and sets them on the view itself.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class FloatingWindow
{

    private WindowManager windowManager;
    private int height;
    private View view;

    /**
     * height is the overlay's height in pixels and is used by every parameter set built later.
     */
    public FloatingWindow(final Context context, final int height)
    {
        this.height = height;
        this.windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams createLayoutParams()
    {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = this.height;
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        // Not focusable, so key input stays with the focused window behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.OPAQUE;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;
        return params;
    }

    public final void updateLayoutParams()
    {
        final WindowManager.LayoutParams params = this.createLayoutParams();
        if (this.view != null)
        {
            this.view.setLayoutParams(params);
        }
    }

    public final void addView(final View view)
    {
        this.view = view;
        final WindowManager.LayoutParams params = this.createLayoutParams();
        this.windowManager.addView(this.view, params);
    }

    public final void hide()
    {
        if (this.view != null)
        {
            this.view.setVisibility(View.GONE);
        }
    }

    public final void show()
    {
        if (this.view != null)
        {
            this.view.setVisibility(View.VISIBLE);
        }
    }

}
