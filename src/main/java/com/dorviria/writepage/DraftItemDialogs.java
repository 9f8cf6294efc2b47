/*
 * Asks for confirmation before acting on a draft item: each action opens an OK/Cancel dialog that
 * carries the item index, with separate click and cancel listeners for the primary and secondary
 * actions.
 */
package com.dorviria.writepage;

import com.dralenex.holodialog.DialogHelper;

final class DraftItemDialogs implements DraftItemActionListener {

	/**
	 * external class
	 */
	final DraftListView view;

	DraftItemDialogs(DraftListView draftListView) {
		view = draftListView;
	}

	@Override
	public void onPrimaryAction(int index) {
		DialogHelper.showOkCancelDialog(view.getContext(), 2131165269, new OptionClickListener(this, index), new DismissListener(this));
	}

	@Override
	public void onSecondaryAction(int index) {
		DialogHelper.showOkCancelDialog(view.getContext(), 2131165270, new ItemSelectListener(this, index), new CancelDialogListener(this));
	}
}
