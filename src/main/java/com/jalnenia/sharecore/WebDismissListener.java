/*
 * Whenever the web dialog is dismissed, calls dismissWebView to stop the page from loading.
 */
package com.jalnenia.sharecore;

import android.content.DialogInterface;

final class WebDismissListener implements DialogInterface.OnDismissListener {
	private final AuthController	controller;

	WebDismissListener(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface) {
		controller.dismissWebView();
	}
}
