/*
 * Dialog button handler that only dismisses the dialog it belongs to; the DraftItemDialogs it was
 * built with is kept in owner.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final DraftItemDialogs owner;

	CancelDialogListener(DraftItemDialogs draftItemDialogs) {
		this.owner = draftItemDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
