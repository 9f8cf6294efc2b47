package com.dorviria.writepage;

import android.content.DialogInterface;

final class PostDataDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * external class 
	 */
	final EditPage page;

	PostDataDismissListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		page.pickerView.removeAllViews();
		page.pickerView.stopLoading();
		// Nulled after stopLoading; the send receiver checks for null before using it.
		page.pickerView = null;
	}
}
