/*
 * OK button listener for the web error dialog whose click does nothing; the error is reported when
 * the dialog is dismissed.
 */
package com.jalnenia.sharecore;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	private final AuthWebView	view;

	NoOpClickListener(AuthWebView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
