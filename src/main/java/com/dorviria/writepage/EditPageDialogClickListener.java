/*
 * Dialog button handler that clears the page's geo data, whichever button of the dialog was
 * pressed.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageDialogClickListener implements DialogInterface.OnClickListener {
	final EditPage page;

	EditPageDialogClickListener(EditPage pageIn) {
		page = pageIn;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		page.clearGeo();
	}
}
