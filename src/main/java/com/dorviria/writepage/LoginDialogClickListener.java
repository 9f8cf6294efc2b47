package com.dorviria.writepage;

import android.view.View;

import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;

final class LoginDialogClickListener implements View.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	LoginDialogClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View v) {
		// superAlertDialog must be set; the login page opens after it closes.
		page.superAlertDialog.dismiss();

		SpeedActivity.instance.showPage(PageType.PAGE_LOGIN);
	}

}
