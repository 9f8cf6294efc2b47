package com.jalnenia.sharecore;

import android.content.DialogInterface;

/**
 * The OK button on a controller error dialog takes no extra action.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	private final AuthController	controller;

	ErrorDialogClickListener(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
