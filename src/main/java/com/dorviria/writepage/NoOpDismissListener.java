/*
 * Dismiss handler with an empty body; the page it holds is never used.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * external class
	 */
	final EditPage page;

	NoOpDismissListener(EditPage editPage) {

		page = editPage;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
