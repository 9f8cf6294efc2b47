/*
 * Final stage of login: shows the profile request's progress and errors on the controller's
 * dialogs and, on success, hands the stored token and the fetched user to the result listener. It
 * shares the controller's progressDialog and errorDialog fields with AccessTokenCallback.
 */
package com.jalnenia.sharecore;

import android.text.TextUtils;

import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.jalnenia.jalnenia.R;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;

final class UserProfileCallback implements AsyncCallback {
	private final AuthController				controller;
	private final AccessToken	token;

	UserProfileCallback(AuthController controller, AccessToken accessToken) {
		this.controller = controller;
		this.token = accessToken;
	}

	@Override
	public void onStart() {
		controller.progressDialog.setMessage(controller.resources.getString(R.string.request_userprofile_start));
	}

	@Override
	public void onError(IErroValue iErroValue) {
		controller.progressDialog.dismiss();
		// An earlier error dialog still on screen is closed first so that only one is shown.
		if (controller.errorDialog != null && controller.errorDialog.isShowing()) {
			controller.errorDialog.dismiss();
		}
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(controller.context);
		String message = String.format("errCode:%s\nerrMsg:%s", iErroValue.errCode, iErroValue.errMsg);
		builder.setMessage(message);
		builder.setTitle(controller.resources.getString(R.string.request_userprofile_failed));
		builder.setPositiveButton(R.string.button_ok, new ErrorDialogClickListener(controller, message));
		controller.errorDialog = builder.create();
		controller.errorDialog.show();
		controller.errorDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onProgress(IProgressValue iProgressValue) {
		// Shows the start message followed by the counts, e.g. progress 512 of 2048 gives
		// "...(progress:512.00/2048.00)".
		controller.progressDialog.setMessage(String.format(
				"%s(progress:%.2f/%.2f)",
				controller.resources.getString(R.string.request_userprofile_start),
				iProgressValue.progress,
				iProgressValue.max));
	}

	@Override
	public void onSuccess(Object object) {
		controller.progressDialog.dismiss();
		User user = (User) object;
		// A user without idstr produces no callback at all, with the progress dialog already
		// closed.
		if (!TextUtils.isEmpty(user.idstr)) {
			// The token is taken from the constructor because the profile response carries only
			// the user.
			controller.listener.onComplete(this.token, user);
		}
	}
}
