/*
 * Cancel handler of the retry confirmation opened by PicItemCallback; it only dismisses the
 * dialog.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class RemoveCancelListener implements DialogInterface.OnClickListener {
	
	final PicItemCallback owner;
	
	RemoveCancelListener(PicItemCallback owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
