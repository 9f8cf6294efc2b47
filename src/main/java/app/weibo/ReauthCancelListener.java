/*
 * Runs when the reauthorize confirmation is cancelled instead of answered, and shows the same
 * toast as the negative button.
 */
package app.weibo;

import android.content.DialogInterface;

import com.dralenex.widget.ToastUtils;

final class ReauthCancelListener implements DialogInterface.OnCancelListener {
  final TokenAccountView owner;

  ReauthCancelListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165220, 0).show();
  }
}
