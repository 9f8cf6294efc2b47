/*
 * When the animation ends, hides the sliding panel without keeping its space, then posts message
 * code 2644 to the main handler; start and repeat events do nothing.
 */
package com.dorviria.writepage;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

	/**
	 * external class
	 */
	final EditPage page;

	HideOnAnimationEndListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		page.slidingPanel.setVisibility(View.GONE);
		Message.obtain(page.mainHandler, 2644).sendToTarget();

	}

}
