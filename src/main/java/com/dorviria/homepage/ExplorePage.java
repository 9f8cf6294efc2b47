package com.dorviria.homepage;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The second tab of the home page: an empty pane so far.
 */
public final class ExplorePage extends FrameLayout {

    public ExplorePage(Context context) {
        super(context);
    }
}
