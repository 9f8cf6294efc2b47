/*
 * Posts message code 2644 to the page's main handler each time an animation finishes. Start and
 * repeat events do nothing, so only the end of a run sends the message.
 */
package com.dorviria.writepage;

import android.os.Message;
import android.view.animation.Animation;

/**
 * animation end message
 *
 */
final class AnimationEndMessageListener implements Animation.AnimationListener {

	final EditPage page;

	AnimationEndMessageListener(EditPage editPage) {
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
		Message.obtain(page.mainHandler, 2644).sendToTarget();
	}

}
