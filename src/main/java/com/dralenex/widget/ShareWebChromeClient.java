/*
 * Chrome client for ShareWebView that passes page-load progress to the view's WebViewListener; the
 * JavaScript dialog, timeout and title callbacks only defer to the default WebChromeClient
 * behaviour.
 */
package com.dralenex.widget;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ShareWebChromeClient extends WebChromeClient {
	
	final ShareWebView webView;

	/**
	 * ShareWebView creates one of these for itself while it sets up its settings.
	 */
	ShareWebChromeClient(ShareWebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final boolean onJsTimeout() {
		return super.onJsTimeout();
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// The listener is read from the view on each call, so setListener must be called before a
		// page loads or this throws NullPointerException.
		this.webView.listener.onProgressChanged(newProgress);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
