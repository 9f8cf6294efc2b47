/*
 * Dismiss handler that takes no action; the stored page is never read.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

/**
 * do nothing
 *
 */
final class EmptyDismissListener implements DialogInterface.OnDismissListener {

	final EditPage page;

	EmptyDismissListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
