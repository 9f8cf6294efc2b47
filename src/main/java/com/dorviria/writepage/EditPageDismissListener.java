/*
 * Dialog button handler that only dismisses the clicked dialog; it keeps an EditPage reference in
 * owner.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageDismissListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageDismissListener(EditPage editPage) {
		this.owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
