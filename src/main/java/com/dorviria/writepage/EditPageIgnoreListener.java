/*
 * Dialog button handler for EditPage with an empty onClick, so a click on its button runs no code
 * here.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageIgnoreListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageIgnoreListener(EditPage editPage) {
		super();
		owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
