/*
 * After confirmation, dismisses the dialog. Unless task 2935 is already pending, it marks the
 * task, shows a progress dialog and posts code 2935 to the worker handler.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;
import android.os.Message;

final class SendQueueConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	SendQueueConfirmListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (!page.pendingTasks.contains(2935)) {
			page.pendingTasks.add(2935);

			page.showProgressDialog(2131165199);
			Message.obtain(page.workerHandler, 2935).sendToTarget();
		}
	}

}
