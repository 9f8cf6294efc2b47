/*
 * Dialog button handler for EditPage whose onClick is empty; it only stores the page it was made
 * for.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageCancelListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageCancelListener(EditPage newPage) {
		owner = newPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
