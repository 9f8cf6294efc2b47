/*
 * Coordinates the OAuth web login. authorize shows a full-screen dialog holding an AuthWebView
 * pointed at the authorize URL. The redirect's code is exchanged for a token by
 * requestAccessToken, and that token's user profile is fetched before the AuthResultListener hears
 * onComplete. The package-level fields (dialogs, request, listener, constants) are shared with the
 * callback classes, which read and replace them as the flow moves on. Cancelling the web dialog or
 * progress dialog reports onCancel, and errors arrive as formatted text through onError.
 */
package com.jalnenia.sharecore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dralenex.holodialog.FullScreenDialog;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.ProgressDialog;
import com.jalnenia.jalnenia.R;
import com.jalnenia.sharebean.Constants;

import social.enums.OauthType;
import app.weibo.post.AccessTokenRequest;
import app.util.StringHelper;

public final class AuthController {

	Context							context;
	Resources						resources;
	/**
	 * Holds whichever request is current, first the access-token request and then the user profile
	 * request, so cancelRequest reaches the live one.
	 */
	AsyncRequest			request;
	private AuthWebView				webView;
	/**
	 * 授权参数
	 */
	private AuthParams				authParams;
	FullScreenDialog		webDialog;
	ProgressDialog			progressDialog;
	/**
	 * Kept so a new failure can close the previous error dialog before showing its own.
	 */
	HoloAlertDialog			errorDialog;

	public AuthController(Context context, Constants constants, AuthResultListener listener) {
		this.context = context;
		// Resources are fetched once here for the string lookups the callback classes make through
		// this field.
		this.resources = context.getResources();
		this.constants = constants;
		this.listener = listener;
	}

	OauthType							authType;
	AuthResultListener		listener;
	Constants				constants;

	final void showProgressDialog() {
		// A new dialog is built only when none exists or the current one is not showing, so calls
		// made while one is visible reuse it.
		if (this.progressDialog == null || !this.progressDialog.isShowing()) {
			this.progressDialog = new ProgressDialog(context);
			this.progressDialog.computeScreenSize();
			this.progressDialog.setIndeterminate(false);
			this.progressDialog.setMessage(resources.getString(R.string.request_start));
			this.progressDialog.setCancelable(true);
			// Cancelling the dialog reports onCancel, cancels the current request and dismisses
			// the dialog.
			this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
			this.progressDialog.show();
		}
	}

	/**
	 * 验证
	 */
	public final void authorize() {
		authType = OauthType.oauth_web;
		authParams = new AuthParams(constants);
		webView = new AuthWebView(context, constants.redirectUri);
		webView.prepareItemView();
		webView.setListener(new WebAuthListener(this));
		Bundle parameters = new Bundle();
		parameters.putString("client_id", authParams.constants.appKey);
		parameters.putString("redirect_uri", authParams.constants.redirectUri);
		parameters.putString("display", authParams.display);
		parameters.putString("forcelogin", String.valueOf(authParams.forceLogin));
		// Optional parameters are added only when non-empty, so they are left out of the query
		// rather than sent blank.
		if (!TextUtils.isEmpty(authParams.responseType)) {
			parameters.putString("response_types", authParams.responseType);
		}
		if (!TextUtils.isEmpty(authParams.scope)) {
			parameters.putString("scope", authParams.scope);
		}
		if (!TextUtils.isEmpty(authParams.state)) {
			parameters.putString("state", authParams.state);
		}
		if (!TextUtils.isEmpty(authParams.language)) {
			parameters.putString("language", authParams.language);
		}
		webView.loadUrl(new StringBuffer(authParams.authorizeUrl).append("?")
				.append(StringHelper.toQueryString(parameters)).toString());
		// The cast requires the controller's context to be an Activity.
		this.webDialog = new FullScreenDialog((Activity) context);
		FrameLayout.LayoutParams layoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		this.webDialog.addContentView(this.webView, layoutParams);
		// Cancel reports onCancel to the result listener, and dismiss stops the web view through
		// dismissWebView.
		this.webDialog.setOnCancelListener(new WebCancelListener(this));
		this.webDialog.setOnDismissListener(new WebDismissListener(this));
		this.webDialog.show();
	}

	public final void requestAccessToken(String authorizationCode) {
		// The progress dialog is shown before the request starts so that
		// AccessTokenCallback.onStart has a dialog to set its message on.
		this.showProgressDialog();
		request = new AccessTokenRequest(constants, authorizationCode);
		request.setListener(new AccessTokenCallback(this));
		request.execute();
	}

	public final void dismissWebView() {
		// Requires authorize to have run, since webView is only assigned there.
		webView.stopLoading();
		if (webDialog != null) {
			webDialog.dismiss();
		}
	}

	public final void cancelRequest() {
		// Does nothing before the first request has been made.
		if (request != null) {
			request.cancel();
		}
	}
}
