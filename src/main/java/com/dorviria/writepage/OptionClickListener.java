/*
 * Closes the dialog, then reports the index fixed at construction, not the tapped which, to the
 * view's callback when one is set.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class OptionClickListener implements DialogInterface.OnClickListener {
	private final int index;
	final DraftItemDialogs owner;

	OptionClickListener(DraftItemDialogs owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (owner.view.callback != null) {
			owner.view.callback.onPrimaryAction(index);
		}
	}
}
