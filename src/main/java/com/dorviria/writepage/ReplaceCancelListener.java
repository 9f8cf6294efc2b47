/*
 * Cancel handler of the delete confirmation opened by PicItemCallback; it only dismisses the
 * dialog.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class ReplaceCancelListener implements DialogInterface.OnClickListener {
	
	final PicItemCallback owner;
	
	ReplaceCancelListener(PicItemCallback owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
