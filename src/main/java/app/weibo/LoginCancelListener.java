/*
 * Used as the cancel handler of the delete confirmation dialog. It only shows a toast from a
 * string resource and leaves the account list as it is.
 */
package app.weibo;

import android.content.DialogInterface;

import com.dralenex.widget.ToastUtils;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
  final TokenAccountView owner;

  LoginCancelListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165220, 0).show();
  }
}
