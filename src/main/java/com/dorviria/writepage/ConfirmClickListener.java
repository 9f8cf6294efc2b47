/*
 * Closes the dialog first, then asks the page to request its latest image, so the dialog is gone
 * before that work starts.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	ConfirmClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		page.requestLatestImage();
	}

}
