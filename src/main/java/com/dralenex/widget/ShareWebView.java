/*
 * WebView that enables JavaScript and zoom on every construction, clears its cache, and installs
 * its own client and chrome client. Those clients report page events to the WebViewListener given
 * to setListener.
 */
package com.dralenex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ShareWebView extends WebView {
	
	/**
	 * Read by both installed clients on their callbacks, so it must be set before a page is
	 * loaded.
	 */
	protected WebViewListener listener;

	public ShareWebView(Context context) {
		super(context);
		initSettings();
	}
	
	public ShareWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}
	
	public ShareWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initSettings() {
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Passing true clears disk-cached files as well as memory.
		clearCache(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		setWebViewClient(new ShareWebViewClient(this));
		setWebChromeClient(new ShareWebChromeClient(this));
		setScrollbarFadingEnabled(true);
		// Scrollbars overlay the content inside the padding and fade out when idle.
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}
	
	public final void setListener(WebViewListener listener) {
		this.listener = listener;
	}
	
	public final void loadPage(String url) {
		loadUrl(url);
	}
}
