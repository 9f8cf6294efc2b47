/*
 * Closes the page's dialog, replaces the editor text with device feedback text built from the
 * context, and moves the cursor to the end of that text.
 */
package com.dorviria.writepage;

import android.view.View;

import com.telnorix.apputils.DeviceInfo;

final class PasteClickListener implements View.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	PasteClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View v) {
		page.superAlertDialog.dismiss();

		String info = DeviceInfo.buildFeedbackText(page.getContext());

		page.editText.setText(info);

		int pos = page.editText.getText().toString().length();

		page.editText.setSelection(pos);
	}
}
