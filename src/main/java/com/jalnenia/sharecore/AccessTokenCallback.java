/*
 * Drives the controller's dialogs through the access-token exchange and, once a non-empty token
 * arrives, starts a user profile request. Each callback reads and writes the AuthController's
 * package-level fields. The controller shows progressDialog before the request, each failure
 * replaces errorDialog, and the follow-up request overwrites request. Errors appear in an alert
 * whose OK button passes the same formatted text to the controller's result listener.
 */
package com.jalnenia.sharecore;

import android.text.TextUtils;

import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.jalnenia.jalnenia.R;
import com.jalnenia.sharebean.AccessToken;

import app.weibo.post.UserShowRequest;

final class AccessTokenCallback implements AsyncCallback {
	private final AuthController	controller;

	AccessTokenCallback(AuthController controller) {
		this.controller = controller;
	}

	@Override
	public void onStart() {
		controller.progressDialog.setMessage(controller.resources.getString(R.string.request_accesstoken_start));
	}

	@Override
	public void onError(IErroValue iErroValue) {
		controller.progressDialog.dismiss();
		// Only one error dialog is kept, so one still showing from an earlier failure is closed
		// before the field is replaced.
		if (controller.errorDialog != null && controller.errorDialog.isShowing()) {
			controller.errorDialog.dismiss();
		}
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(controller.context);
		String message = String.format("errCode:%s\nerrMsg:%s", iErroValue.errCode, iErroValue.errMsg);
		builder.setMessage(message);
		builder.setTitle(controller.resources.getString(R.string.request_accesstoken_failed));
		builder.setPositiveButton(R.string.button_ok, new ErrorDialogClickListener(controller, message));
		controller.errorDialog = builder.create();
		controller.errorDialog.show();
		// Touches outside the dialog are ignored once it is shown, which leaves the OK button to
		// report the error to the listener.
		controller.errorDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onProgress(IProgressValue iProgressValue) {
		controller.progressDialog.setMessage(String.format(
				"%s(progress:%.2f/%.2f)",
				controller.resources.getString(R.string.request_accesstoken_start),
				iProgressValue.progress,
				iProgressValue.max));
	}

	@Override
	public void onSuccess(Object object) {
		controller.progressDialog.dismiss();
		AccessToken token = (AccessToken) object;
		// An empty access token ends the flow here: the progress dialog is already dismissed and
		// no listener is called.
		if (!TextUtils.isEmpty(token.accessToken)) {
			// The progress dialog was dismissed just above, so showProgressDialog builds a fresh
			// one for the profile request.
			controller.showProgressDialog();
			// Replacing controller.request means a later cancelRequest reaches the profile lookup
			// rather than the finished token request.
			controller.request = new UserShowRequest(token);
			((UserShowRequest) controller.request).setUid(token.uid);
			controller.request.setListener(new UserProfileCallback(controller, token));
			controller.request.execute();
		}
	}
}
