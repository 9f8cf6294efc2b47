/*
 * Reacts to two toolbar tabs: id 11 acts as the activity's back press and id 16 asks the page to
 * send; other ids are ignored.
 */
package com.dorviria.writepage;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.TabSelectListener;

/**
 * handle toolbar's event
 *
 */
final class ToolbarItemListener implements TabSelectListener {

	final EditPage page;

	ToolbarItemListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onTabSelected(int tabId) {
		switch (tabId) {
		
		case 11:
			SpeedActivity.instance.onBackPressed();
			break;

		case 16:
			page.requestSend();
			break;

		default:
			break;
		}
	}
}
