/*
 * Runnable that execute hands to a new thread; it runs the request's doRequest on that thread.
 */
package com.jalnenia.sharecore;

final class AsyncRequestStarter implements Runnable {
	private final AsyncRequest	request;

	AsyncRequestStarter(AsyncRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.doRequest();
	}
}
