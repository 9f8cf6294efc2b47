/*
 * Dismiss handler for the reauthorize confirmation; its empty body means closing that dialog
 * triggers no extra work.
 */
package app.weibo;

import android.content.DialogInterface;

final class ReauthDismissListener implements DialogInterface.OnDismissListener {
  final TokenAccountView owner;

  ReauthDismissListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
  }
}
