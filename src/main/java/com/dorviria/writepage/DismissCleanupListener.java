package com.dorviria.writepage;

import android.content.DialogInterface;

final class DismissCleanupListener implements DialogInterface.OnDismissListener {

	/**
	 * external class 
	 */
	final EditPage page;

	DismissCleanupListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		page.draftListView.removeAllViews();
		// Nulled after clearing; later readers of draftListView must check for null.
		page.draftListView = null;
	}
}
