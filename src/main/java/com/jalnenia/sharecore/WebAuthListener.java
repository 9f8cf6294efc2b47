/*
 * Connects the web view's auth events to the controller. Cancel closes the web view and reports
 * onCancel, and an error closes the dialog and forwards the text. A redirect is parsed for its
 * code, which starts the token exchange.
 */
package com.jalnenia.sharecore;

import android.os.Bundle;

import app.util.StringHelper;

final class WebAuthListener implements AuthListener {
	private final AuthController	controller;

	WebAuthListener(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel() {
		controller.dismissWebView();
		controller.listener.onCancel();
	}

	@Override
	public void onError(String errInfo) {
		controller.webDialog.dismiss();
		controller.listener.onError(errInfo);
	}

	@Override
	public void onRedirect(String url) {
		controller.webDialog.dismiss();
		String redirectUri = controller.constants.redirectUri;
		Bundle values = parseUrl(url, redirectUri);
		String authorizationCode = values.getString("code");
		// A blank code (as when access is denied) ends the flow with the redirect's error.
		if (!StringHelper.isBlank(authorizationCode)) {
			controller.requestAccessToken(authorizationCode);
		} else {
			controller.listener.onError(String.format("errCode:%s\nerrMsg:%s", values.getString("error_code"), values.getString("error")));
		}
	}

	/**
	 * format all queryString to bundle
	 */
	private Bundle parseUrl(String url, String redirectUri) {
		// Returns null when either the URL or the redirect URI is blank.
		Bundle bundle = null;
		if (!StringHelper.isBlank(url) && !StringHelper.isBlank(redirectUri)) {
			// redirectURI只取连接的前段地址比较
			if (url.startsWith(redirectUri + "?#")) {
				// Redirects of the form R?#key=value use the part after '#'; others use the part
				// after the first '?', e.g. R?code=abc&state=s yields code and state.
				url = url.substring(url.indexOf('#') + 1);
			} else {
				url = url.substring(url.indexOf('?') + 1);
			}
			bundle = new Bundle();
			// 格式为key1=value1&key2=value2...
			String[] queryMap = url.split("&");
			for (String q : queryMap) {
				String per[] = q.split("=");
				// Pairs without exactly one '=' are skipped, e.g. "a=b=c", "flag" or "key=", and
				// values are stored as written, without URL decoding.
				if (per != null && per.length == 2) {
					bundle.putString(per[0], per[1]);
				}
			}
		}
		return bundle;
	}
}
