/*
 * Dismisses the dialog on any button press, whatever the button index; the page field is not read
 * here.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class DismissOnlyClickListener implements DialogInterface.OnClickListener {

	final EditPage page;

	DismissOnlyClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
