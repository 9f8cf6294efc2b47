/*
 * Handles items in the queued-post list; both actions take the post out of the backing list by
 * index. Resend starts the send service and removes the matching picker row; delete closes the
 * dialog and loads the post into the page.
 */
package com.dorviria.writepage;

import com.jalnenia.sharebean.PostData;

import java.util.List;

/**
 * queue list
 *
 */
final class PostDataItemListener implements PostItemListener {

	final EditPage page;

	private final List postDataList;

	PostDataItemListener(EditPage editPage, List list) {
		page = editPage;

		postDataList = list;
	}

	@Override
	public void onResend(int index) {
		final PostData data = (PostData) postDataList.get(index);

		postDataList.remove(index);

		page.startSendService(data);
		page.pickerView.removeItem(index);
	}

	@Override
	public void onDelete(int index) {
		final PostData data = (PostData) postDataList.get(index);

		postDataList.remove(index);

		page.superAlertDialog.dismiss();

		page.applyPostData(data);
	}
}
