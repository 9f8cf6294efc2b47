/*
 * Dialog handler whose onClick is empty, so clicks run no code here; owner keeps the EditPage it
 * was built with.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageNoopListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageNoopListener(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
