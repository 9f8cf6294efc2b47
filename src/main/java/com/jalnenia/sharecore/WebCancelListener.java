/*
 * On cancel of the web dialog, dismisses it and reports onCancel to the controller's result
 * listener.
 */
package com.jalnenia.sharecore;

import android.content.DialogInterface;

final class WebCancelListener implements DialogInterface.OnCancelListener {
	private final AuthController	controller;

	WebCancelListener(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		controller.webDialog.dismiss();
		controller.listener.onCancel();
	}
}
