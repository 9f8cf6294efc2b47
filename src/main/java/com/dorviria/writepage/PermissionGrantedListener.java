/*
 * On timeout, releases the page timer first, then schedules the keyboard only if the screen is on
 * and the keyboard is not already showing.
 */
package com.dorviria.writepage;

import com.telnorix.apputils.OnTimeoutListener;
import com.telnorix.apputils.ScreenUtils;

final class PermissionGrantedListener implements OnTimeoutListener {

	/**
	 * external class
	 */
	final EditPage page;

	PermissionGrantedListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onTimeout() {
		page.releaseTimer();

		if (ScreenUtils.isScreenOn2(page.getContext())) {
			if (!page.isKeyboardVisible()) {
				page.scheduleKeyboardShow();
			}
		}
	}

}
