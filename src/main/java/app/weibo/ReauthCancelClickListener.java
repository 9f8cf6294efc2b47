/*
 * Negative button of the reauthorize confirmation. It shows a toast from a string resource and
 * queues no request, so the token stays as it was.
 */
package app.weibo;

import android.content.DialogInterface;

import com.dralenex.widget.ToastUtils;

final class ReauthCancelClickListener implements DialogInterface.OnClickListener {
  final TokenAccountView owner;

  ReauthCancelClickListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ToastUtils.makeToast(owner.context.getApplicationContext(), 2131165220, 0).show();
  }
}
