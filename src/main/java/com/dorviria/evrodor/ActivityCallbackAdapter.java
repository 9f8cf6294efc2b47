/*
 * Lets a swipe-to-close event pop the activity's current page when onClose fires.
 */
package com.dorviria.evrodor;

final class ActivityCallbackAdapter implements OnCloseListener {
    final SpeedActivity activity;

    ActivityCallbackAdapter(SpeedActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClose(){
        activity.popPage();
    }
}
