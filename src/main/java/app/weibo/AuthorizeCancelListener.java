/*
 * Cancelling the progress dialog clears the owner's paused flag and then dismisses the dialog
 * itself.
 */
package app.weibo;

import android.content.DialogInterface;

final class AuthorizeCancelListener implements DialogInterface.OnCancelListener {
  final TokenAccountView owner;

  AuthorizeCancelListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    owner.paused = false;
    owner.progressDialog.dismiss();
  }
}
