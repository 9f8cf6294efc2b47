/*
 * Handles a dialog button by closing the dialog first and then asking the edit page for a long
 * note.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class LongNoteConfirmListener implements DialogInterface.OnClickListener {
	
	final EditPage page;
	
	LongNoteConfirmListener(EditPage page) {
		this.page = page;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		page.requestLongNote();
	}
	
}
