/*
 * Button handler that dismisses its dialog and does nothing else; the page reference is kept but
 * unused.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	DismissDialogClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
