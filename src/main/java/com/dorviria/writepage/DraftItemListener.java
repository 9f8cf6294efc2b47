/*
 * Acts on a draft picked from the draft list; both actions first take the draft out of the backing
 * list by index.
 */
package com.dorviria.writepage;

import android.os.Message;

import com.jalnenia.sharebean.EditPostDraft;

import java.util.List;

final class DraftItemListener implements DraftItemActionListener {

	/**
	 * external class
	 */
	final EditPage page;

	private final List drafts;

	DraftItemListener(EditPage editPage, List list) {
		page = editPage;

		drafts = list;
	}

	@Override
	public void onPrimaryAction(int index) {
		final EditPostDraft draft = (EditPostDraft) drafts.get(index);

		// The list and draftListView are trimmed at the same index, so they must stay aligned.
		drafts.remove(index);
		page.draftListView.removeItem(index);

		// Pending task 2934 blocks a repeat submit: only the first tap shows progress and passes
		// the draft to the worker handler.
		if (!page.pendingTasks.contains(2934)) {
			page.pendingTasks.add(2934);

			page.showProgressDialog(2131165199);

			Message.obtain(page.workerHandler, 2934, draft).sendToTarget();
		}
	}

	@Override
	public void onSecondaryAction(int index) {
		final EditPostDraft draft = (EditPostDraft) drafts.get(index);

		drafts.remove(index);

		// Closes the dialog before applying the draft to the page.
		page.superAlertDialog.dismiss();

		page.applyDraft(draft);
	}
}
