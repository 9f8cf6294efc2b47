/*
 * Default per-item handler for the publish list. A resend or delete request opens an OK/Cancel
 * confirmation, and only the OK listener passes the item position on to the list view's external
 * callback.
 */
package com.dorviria.writepage;
import com.dorviria.evrodor.R;

import com.dralenex.holodialog.DialogHelper;

final class PicItemCallback implements PostItemListener {
	
	final PicListView pictureView;
	
	PicItemCallback(PicListView view) {
		pictureView = view;
	}

	public final void onResend(int position) {
		DialogHelper.showOkCancelDialog(pictureView.getContext(), R.string.notify_whether_to_retry_send, 
				new RemoveOkListener(this, position), 
				new RemoveCancelListener(this));
	}

	public final void onDelete(int position) {
		DialogHelper.showOkCancelDialog(pictureView.getContext(), R.string.notify_whether_to_delete_photo,
				new ReplaceOkListener(this, position), 
				new ReplaceCancelListener(this));
	}
	
}
