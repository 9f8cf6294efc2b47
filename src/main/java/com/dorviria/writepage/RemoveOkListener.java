/*
 * OK handler of the retry confirmation: dismisses it, then passes the saved position to the list
 * view's callback through onResend, if a callback is set.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class RemoveOkListener implements DialogInterface.OnClickListener {
	
	final PicItemCallback owner;
	
	private final int position;
	
	RemoveOkListener(PicItemCallback owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.pictureView.callback != null) {
			owner.pictureView.callback.onResend(position);
		}
	}
	
}
