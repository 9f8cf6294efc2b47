/*
 * Dialog button handler that dismisses the clicked dialog and does nothing else; owner holds the
 * DraftItemDialogs passed in.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	final DraftItemDialogs owner;

	DismissListener(DraftItemDialogs draftItemItemDialogs) {
		super();
		this.owner = draftItemItemDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
