/*
 * Web view client that reports finished pages and load errors to the owning ShareWebView's
 * listener, cancels any load that hits an SSL error, and lets the WebView load every URL itself.
 * Its other callbacks defer to the WebViewClient defaults. The listener is read from the view on
 * each callback, so setListener must be called before a page loads.
 */
package com.dralenex.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ShareWebViewClient extends WebViewClient {
	
	final ShareWebView webView;
	
	public ShareWebViewClient(ShareWebView webView) {
		super();
		this.webView = webView;
	}



	@Override
	public final void onPageFinished(WebView view, String url) {
		// The listener is told before the default handling runs.
		this.webView.listener.onPageLoaded(url);
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		WebViewListener listener = this.webView.listener;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only the error code is passed on; the description and the failing URL are not.
		this.webView.listener.onError(errorCode);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		// By default the authentication request is cancelled.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Pages with invalid certificates are not loaded
		handler.cancel();
	}

	@Override
	public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
		super.onTooManyRedirects(view, cancelMsg, continueMsg);
	}

	@Override
	public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		super.onUnhandledKeyEvent(view, event);
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebViewListener listener = this.webView.listener;
		// Returning false keeps every URL loading inside this WebView.
		return false;
	}
}
