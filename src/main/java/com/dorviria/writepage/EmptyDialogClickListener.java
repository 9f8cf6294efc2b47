/*
 * Button handler with an empty body; the page reference it holds is never read.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

/**
 * do nothing
 *
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final EditPage page;

	EmptyDialogClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
