/*
 * Vertical layout that hosts the login page: a navigation bar on top, then a horizontal progress
 * bar, then a web view filling the rest. prepareItemView must run before loadUrl or stopLoading,
 * since it creates the title bar, progress bar and web view those use. Page events go through
 * AuthWebViewCallback, which compares loaded URLs with redirectUrl and reports to the AuthListener
 * set here. The title bar's cancel button goes through AuthTitleBarListener.
 */
package com.jalnenia.sharecore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.NavigationBar;
import com.dralenex.widget.ShareWebView;
import com.jalnenia.jalnenia.R;

@SuppressLint("ViewConstructor")
public final class AuthWebView extends LinearLayout implements ItemView {

	/**
	 * Prefix that marks a loaded URL as the OAuth redirect; AuthWebViewCallback matches each
	 * loaded page against it.
	 */
	String					redirectUrl;
	/**
	 * May be null; every caller in the callbacks checks it before use.
	 */
	AuthListener			listener;
	NavigationBar			titleBar;
	ShareWebView		webView;
	ProgressBar				progressBar;

	public AuthWebView(Context context, String url) {
		super(context);
		redirectUrl = url;
	}

	/**
	 * 从外部调用停止加载
	 */
	public void stopLoading() {
		// 停止加载
		webView.stopLoading();
	}

	public void setListener(AuthListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载指定网页
	 * 
	 * @param url 要加载的网页地址
	 */
	public void loadUrl(String url) {
		webView.loadPage(url);
	}

	/*
	 * 初始化LinearLayout
	 */
	@Override
	public void prepareItemView() {
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		// 标题栏
		titleBar = new NavigationBar(getContext());
		titleBar.setListener(new AuthTitleBarListener(this));
		titleBar.prepareItemView();
		titleBar.setProgressVisibility(View.VISIBLE);
		titleBar.setTitle(R.string.actionbar_tile_login);
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(titleBar, layoutParams);
		// 进度条
		progressBar =
				(ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_progressbar, null);
		// A maximum of 100 matches the percentage values the web callback passes to setProgress,
		// where 100 means loaded.
		progressBar.setMax(100);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(progressBar, layoutParams);
		// webView
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webView = new ShareWebView(getContext());
		this.addView(webView, layoutParams);
		// The callback is attached after the web view exists and is added, so progress and
		// redirect events can reach the title bar and progress bar.
		webView.setListener(new AuthWebViewCallback(this));
	}

}
