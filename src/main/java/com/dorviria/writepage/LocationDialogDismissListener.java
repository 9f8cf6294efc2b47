/*
 * When the location dialog is dismissed, for any reason, this destroys the page's location helper.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class LocationDialogDismissListener implements DialogInterface.OnDismissListener {
	final EditPage page;

	LocationDialogDismissListener(EditPage pageIn) {
		page = pageIn;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		page.locationHelper.destroy();
	}
}
