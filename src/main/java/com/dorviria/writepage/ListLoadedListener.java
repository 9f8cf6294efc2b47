/*
 * Hands the user list chosen in the picker to the page's insertMentions.
 */
package com.dorviria.writepage;

import java.util.List;

import app.evrodor.picker.UsersCallback;

final class ListLoadedListener implements UsersCallback {

	/**
	 * external class
	 */
	final EditPage page;

	ListLoadedListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onUsersSelected(List users) {
		page.insertMentions(users);
	}
}
