package com.dorviria.homepage;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The third tab of the home page: an empty pane so far.
 */
public final class ProfilePage extends FrameLayout {

    public ProfilePage(Context context) {
        super(context);
    }
}
