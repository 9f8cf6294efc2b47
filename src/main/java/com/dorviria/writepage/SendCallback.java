/*
 * Bridges a send task to the page's handlers. An error posts its message text as code 2642 to the
 * main handler, success posts the result as code 2916 to the worker handler, and start and
 * progress are ignored.
 */
package com.dorviria.writepage;

import android.os.Message;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

/**
 * Callback from sending task 
 */
final class SendCallback implements AsyncCallback {

	final EditPage page;

	SendCallback(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(IErroValue value) {
		Message.obtain(page.mainHandler, 2642, value.errMsg).sendToTarget();
	}

	@Override
	public void onProgress(IProgressValue values) {
	}

	@Override
	public void onSuccess(Object data) {
		Message.obtain(page.workerHandler, 2916, data).sendToTarget();
	}
}
