package com.dralenex.holodialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose constructors only pass their arguments to the platform ones; recycleOnMeasure
 * starts as true.
 */
public class HoloRecycleListView extends ListView
{
    boolean recycleOnMeasure = true;

    public HoloRecycleListView(final Context context)
    {
        super(context);
    }

    public HoloRecycleListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HoloRecycleListView(final Context context,
            final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

}
