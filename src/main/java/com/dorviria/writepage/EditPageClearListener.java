/*
 * On click, empties EditPage's text field and sets its counter text to "140"; the dialog is not
 * dismissed here.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageClearListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageClearListener(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.editText.setText("");
		owner.countTextView.setText("140");
	}
}
