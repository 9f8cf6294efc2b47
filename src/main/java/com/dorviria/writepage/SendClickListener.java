/*
 * Any click on the attached view asks the page to request its picture list.
 */
package com.dorviria.writepage;

import android.view.View;

final class SendClickListener implements View.OnClickListener {

	final EditPage page;

	SendClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View view) {
		page.requestPicList();
	}
}
