/*
 * Button handler that only dismisses the dialog it belongs to; the page it holds is not used.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	CloseDialogClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
