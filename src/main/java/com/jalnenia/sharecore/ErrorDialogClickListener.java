package com.jalnenia.sharecore;

import android.content.DialogInterface;

/**
 * The OK button on a controller error dialog reports the error to the controller's listener.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	private final AuthController	controller;
	private final String	message;

	ErrorDialogClickListener(AuthController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		controller.listener.onError(message);
	}
}
