/*
 * Keeps the auth view's two progress indicators in step with page loading, detects the OAuth
 * redirect and turns load errors into an alert. A page whose URL starts with redirectUrl is passed
 * to the listener's onRedirect. A load error hides the web view and shows a dialog whose dismissal
 * reports the error through ErrorDismissListener.
 */
package com.jalnenia.sharecore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.widget.WebViewListener;
import com.jalnenia.jalnenia.R;

final class AuthWebViewCallback implements WebViewListener {
	private final AuthWebView	view;

	AuthWebViewCallback(AuthWebView view) {
		this.view = view;
	}

	@Override
	public void onProgressChanged(int newProgress) {
		// Only exactly 100 hides the indicators; any other value shows both and updates the bar,
		// e.g. 40 fills the bar to 40 of 100.
		if (newProgress == 100) {
			view.titleBar.setProgressVisibility(View.INVISIBLE);
			view.progressBar.setVisibility(View.INVISIBLE);
		} else {
			view.titleBar.setProgressVisibility(View.VISIBLE);
			view.progressBar.setVisibility(View.VISIBLE);
			view.progressBar.setProgress(newProgress);
		}
	}

	@Override
	public void onPageLoaded(String url) {
		// After a load the bar is GONE, freeing its space, whereas onProgressChanged only makes it
		// INVISIBLE.
		view.progressBar.setVisibility(View.GONE);
		view.titleBar.setProgressVisibility(View.INVISIBLE);
		// An empty URL is never treated as a redirect.
		if (!TextUtils.isEmpty(url) && url.startsWith(view.redirectUrl)) {
			if (view.listener != null) {
				view.listener.onRedirect(url);
			}
		}
	}

	@Override
	public void onError(int errorCode) {
		view.webView.setVisibility(View.GONE);
		final Activity activity = (Activity) view.getContext();
		// No dialog is shown for a finishing Activity, and in that case the listener is not told
		// of the error.
		if (activity != null && !activity.isFinishing()) {
			String errCode = String.valueOf(errorCode);
			String errMsg = "Failed";
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(view.getContext());
			builder.setMessage(String.format("errCode:%s\nerrMsg:%s", errCode, errMsg));
			builder.setTitle(view.getResources().getString(R.string.request_webview_failed));
			builder.setPositiveButton(R.string.button_ok, new NoOpClickListener(view));

			final HoloAlertDialog dialog = builder.create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			// The dialog cannot be cancelled, so it closes through the OK button, whose listener
			// does nothing; the dismiss listener then reports the error.
			dialog.setCancelable(false);
			dialog.setOnDismissListener(new ErrorDismissListener(view, errCode, errMsg));
		}
	}
}
