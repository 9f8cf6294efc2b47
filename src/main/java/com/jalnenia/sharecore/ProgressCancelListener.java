/*
 * When the user cancels the progress dialog, tells the result listener, cancels the controller's
 * current request and then dismisses the dialog.
 */
package com.jalnenia.sharecore;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	private final AuthController	controller;

	ProgressCancelListener(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		controller.listener.onCancel();
		controller.cancelRequest();
		controller.progressDialog.dismiss();
	}
}
