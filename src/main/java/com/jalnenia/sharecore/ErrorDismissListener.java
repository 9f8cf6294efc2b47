/*
 * When the web error dialog closes, passes its code and message to the auth view's listener as one
 * formatted string, e.g. code 5 gives "errCode:5\nerrMsg:Failed". Nothing is sent if no listener
 * is set.
 */
package com.jalnenia.sharecore;

import android.content.DialogInterface;

final class ErrorDismissListener implements DialogInterface.OnDismissListener {
	private final AuthWebView		view;

	/**
	 * 错误码
	 */
	private final String	errCode;
	/**
	 * 错误信息
	 */
	private final String	errMsg;
	/**
	 * @param view 授权视图
	 * @param errCode 错误码
	 * @param errMsg 错误信息
	 */
	ErrorDismissListener(AuthWebView view, String errCode, String errMsg) {
		this.view = view;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface) {
		if (view.listener != null) {
			view.listener.onError(String.format("errCode:%s\nerrMsg:%s", errCode, errMsg));
		}
	}
}
