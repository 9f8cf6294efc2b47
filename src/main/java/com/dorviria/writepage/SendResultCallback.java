/*
 * Reports queue sends to the page. Errors go to the main handler as code 3943, with both int
 * arguments set to 1 and the error's string form; success posts the result as code 3942 to the
 * worker handler.
 */
package com.dorviria.writepage;

import android.os.Message;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

/**
 * queue send listener
 *
 */
final class SendResultCallback implements AsyncCallback {

	final EditPage page;

	SendResultCallback(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(IErroValue value) {

		Message.obtain(page.mainHandler, 3943, 1, 1, value.toString()).sendToTarget();
	}

	@Override
	public void onProgress(IProgressValue values) {
	}

	@Override
	public void onSuccess(Object data) {
		Message.obtain(page.workerHandler, 3942, data).sendToTarget();
	}
}
