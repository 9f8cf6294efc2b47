package com.dorviria.writepage;

import android.view.View;

/**
 * dismiss the active dialog and request detail load
 *
 */
final class DismissAndRetryListener implements View.OnClickListener {

	final EditPage page;

	DismissAndRetryListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View v) {
		// superAlertDialog must be set; the detail load starts after it closes.
		page.superAlertDialog.dismiss();

		page.requestDetailLoad();
	}
}
