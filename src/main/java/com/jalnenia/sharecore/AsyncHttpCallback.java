/*
 * Turns the HTTP uploader's progress and completion callbacks into messages on the request's
 * handler, which is bound to the main looper, so listener calls run on the main thread. A
 * completed response is first checked by ResponseParser. On success the message carries the
 * request parser's result; on failure it carries an IErroValue with an assembled message.
 */
package com.jalnenia.sharecore;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import social.enums.UploadStatus;
import app.http.ProgressListener;

final class AsyncHttpCallback implements ProgressListener {
	private final AsyncRequest	request;

	AsyncHttpCallback(AsyncRequest request) {
		this.request = request;
	}

	@Override
	public void onProgress(float progress, float size) {
		Message
				.obtain(request.handler, UploadStatus.ON_PROGRESS.getValue(), new IProgressValue(progress, size))
				.sendToTarget();
	}

	@Override
	public void onComplete(String result) {
		Bundle bundle = ResponseParser.parseResponse(result);
		if (bundle.getBoolean(ResponseParser.SUCCESS_KEY)) {
			Message
					.obtain(request.handler, UploadStatus.ON_END.getValue(), request.parser.parseResponse(result))
					.sendToTarget();
		} else {

			// The failure text is the server message, then the mapped description of the code in
			// parentheses when a code exists, then an "api info:" line, e.g. "bad token\n(<mapped
			// text>)\napi info:<api>".
			String errCode = bundle.getString(ResponseParser.ERROR_CODE_KEY);
			String errMsg = bundle.getString(ResponseParser.ERROR_KEY);
			String errApi = bundle.getString(ResponseParser.REQUEST_KEY);
			if (!TextUtils.isEmpty(errCode)) {
				ApiErrorMessages apv = ApiErrorMessages.getInstance();
				String codeMsg = apv.getErrorMessage(errCode.trim());
				errMsg += "\n(" + codeMsg + ")";
			}

			errApi = "api info:" + errApi;
			if (!TextUtils.isEmpty(errMsg)) {
				errMsg += "\n" + errApi;
			} else {
				errMsg = errApi;
			}

			Message
					.obtain(
							request.handler,
							UploadStatus.ON_FAILED.getValue(),
							new IErroValue(errCode, errMsg)).sendToTarget();
		}
	}
}
