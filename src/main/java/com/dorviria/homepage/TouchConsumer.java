/*
 * Claims every touch by returning true, so the view it is set on swallows touches.
 */
package com.dorviria.homepage;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
