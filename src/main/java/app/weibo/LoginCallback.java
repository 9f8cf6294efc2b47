/*
 * Receives the result of an interactive login and tells the user about it. Every outcome removes
 * pending task 11, which lets the add button start another login, and records the outcome in
 * loginState. On success, the token and the user travel in a Bundle to the worker thread as
 * message 11, where they are saved and merged into the list.
 */
package app.weibo;

import android.os.Bundle;
import android.os.Message;

import com.dralenex.widget.ToastUtils;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.AuthResultListener;
import com.jalnenia.sharecore.ShareState;
import com.jalnenia.shareresdata.User;

final class LoginCallback implements AuthResultListener {
  final TokenAccountView owner;

  LoginCallback(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onCancel() {
    owner.pendingTasks.remove(Integer.valueOf(11));
    owner.loginState = ShareState.cancel;
    ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165207, 0).show();
  }

  @Override
  public final void onComplete(AccessToken token, User user) {
    owner.pendingTasks.remove(Integer.valueOf(11));
    owner.loginState = ShareState.succesed;
    ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165208, 0)
        .show();

    Bundle bundle = new Bundle();
    // The key "accesToken" must keep this exact spelling, because both handlers of message 11 read
    // it back under that name.
    bundle.putParcelable("accesToken", token);
    bundle.putParcelable("user", user);
    Message message = owner.workerHandler.obtainMessage();
    message.what = 11;
    message.obj = bundle;
    owner.postMessage(message);
  }

  @Override
  public final void onError(String errMsg) {
    owner.pendingTasks.remove(Integer.valueOf(11));
    owner.loginState = ShareState.failed;
    ToastUtils.makeToast(
        owner.context.getApplicationContext(),
        String.valueOf(owner.context.getResources()
            .getString(2131165209)) + ":" + errMsg).show();
  }
}
