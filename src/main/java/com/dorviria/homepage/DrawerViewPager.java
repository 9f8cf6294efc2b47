/*
 * A ViewPager that does not handle touches starting near its left edge, so those touches are not
 * consumed by page swiping.
 */
package com.dorviria.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DrawerViewPager extends ViewPager {
    private int edgeMargin;
    private int edgeWidth;

    public DrawerViewPager(Context context) {
        super(context);
        initEdgeMargin();
    }

    public DrawerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeMargin();
    }

    private void initEdgeMargin() {
        // 16 dp in pixels, e.g. 48 at density 3.
        edgeMargin = (int) (16 * getContext().getResources()
                .getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the width from the previous measure pass, so edgeWidth is 0 on the first pass and
        // the pager takes every touch. Later, with a width of 1080 and edgeMargin 48, edgeWidth is
        // min(108, 48) = 48.
        edgeWidth = Math.min(getMeasuredWidth() / 10, edgeMargin);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
     * Events other than `UP` inside the left edge strip are not handled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // UP always reaches the pager so it can finish a drag; any other event with x inside the
        // strip returns false unhandled.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getX() >= edgeWidth) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
