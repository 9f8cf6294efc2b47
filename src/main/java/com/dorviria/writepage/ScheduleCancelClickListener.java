/*
 * Turns scheduled sending off, closes the popup and hides the attachment text; the stored time is
 * kept.
 */
package com.dorviria.writepage;

import android.view.View;

final class ScheduleCancelClickListener implements View.OnClickListener {
	
	final EditPage page;

	ScheduleCancelClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View widget) {
		page.scheduled = false;
		page.dismissTopPopup();

		page.attachmentTextView.setVisibility(View.GONE);
	}

}
