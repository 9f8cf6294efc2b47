/*
 * When the progress dialog closes for any reason, the request stored in shareTask is cancelled, if
 * one has been created.
 */
package app.weibo;

import android.content.DialogInterface;

final class ShareTaskDismissListener implements DialogInterface.OnDismissListener {
  final TokenAccountView owner;

  ShareTaskDismissListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (owner.shareTask != null)
      owner.shareTask.cancel();
  }
}
