/*
 * Dialog item handler for one draft row: dismisses the dialog, then reports the position fixed at
 * construction to owner.view.callback's onSecondaryAction. Which item was clicked is ignored.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener {

	final DraftItemDialogs owner;
	private final int position;

	ItemSelectListener(DraftItemDialogs draftItemDialogs, int position) {
		super();
		owner = draftItemDialogs;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.view.callback != null) {
			owner.view.callback.onSecondaryAction(position);
		}

	}

}
