/*
 * Calls the page's onLoadingHidden when the loading indicator's slide-and-fade exit animation
 * ends; start and repeat events are ignored.
 */
package com.dorviria.homepage;

import android.view.animation.Animation;

final class LoadingFadeListener implements Animation.AnimationListener {

    final PullRefreshPage page;

    LoadingFadeListener(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        page.onLoadingHidden();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
