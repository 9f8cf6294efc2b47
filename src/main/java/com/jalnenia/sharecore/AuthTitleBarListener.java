/*
 * Connects the auth view's navigation bar to its AuthListener, turning the cancel button press
 * into onCancel when a listener is set; other buttons do nothing.
 */
package com.jalnenia.sharecore;

import com.dralenex.widget.TabSelectListener;

final class AuthTitleBarListener implements TabSelectListener {
	private final AuthWebView	view;

	AuthTitleBarListener(AuthWebView view) {
		this.view = view;
	}

	@Override
	public void onTabSelected(int btnIndex) {
		// index 11 cancels the authorization
		if (btnIndex == 11) {
			if (view.listener != null) {
				view.listener.onCancel();
			}
		}

	}
}
