/*
 * Starts a page's loading frame animation when the delayed post from showLoading runs.
 */
package com.dorviria.homepage;

final class LoadingAnimationStarter implements Runnable {

    final PullRefreshPage page;

    LoadingAnimationStarter(PullRefreshPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.loadingAnimation.start();
    }

}
