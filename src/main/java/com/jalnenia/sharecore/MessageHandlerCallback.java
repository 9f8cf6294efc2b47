/*
 * Handler callback that routes every message on the request's handler to dispatchMessage and
 * returns true to mark it handled.
 */
package com.jalnenia.sharecore;

import android.os.Handler;
import android.os.Message;

final class MessageHandlerCallback implements Handler.Callback {
	private final AsyncRequest	request;

	MessageHandlerCallback(AsyncRequest request) {
		this.request = request;
	}

	@Override
	public boolean handleMessage(Message msg) {
		request.dispatchMessage(msg);
		return true;
	}
}
