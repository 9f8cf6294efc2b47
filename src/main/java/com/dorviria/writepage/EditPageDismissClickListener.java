/*
 * View click handler that dismisses the page's location dialog, read from the page at click time.
 */
package com.dorviria.writepage;

import android.view.View;

final class EditPageDismissClickListener implements View.OnClickListener {
	final EditPage page;

	EditPageDismissClickListener(EditPage pageIn) {
		page = pageIn;
	}

	@Override
	public final void onClick(View view) {
		page.locationDialog.dismiss();
	}
}
