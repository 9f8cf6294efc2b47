/*
 * Handles the four entries of a location menu dialog by position and dismisses the dialog
 * afterwards, whichever entry was picked.
 */
package com.dorviria.writepage;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.telnorix.apputils.ScreenUtils;

final class ClipboardMenuListener implements DialogInterface.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	ClipboardMenuListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		
		// Copies the current geo address to the clipboard and shows a toast raised by 55
		// density-scaled pixels; with no geo set, nothing is copied.
		case 0:
			if (page.geo != null) {
				ClipboardManager cm = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

				cm.setText(page.geo.address);
				
				page.showToastAt(page.resources.getString(2131165277), -ScreenUtils.scaleByDensity(55));
			}

			break;

		case 1:
			page.showLocationPicker();
			break;

		case 2:
			page.requestLocation(0);
			break;

		case 3:
			page.clearGeo();
			break;

		// Positions outside 0 to 3 only dismiss the dialog.
		default:
			break;
		}
		
		dialog.dismiss();
	}

}
