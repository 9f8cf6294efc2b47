/*
 * Button handler with an empty body, used for the single button of the request error dialog, so
 * pressing it runs no code.
 */
package app.weibo;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final TokenAccountView owner;

  EmptyDialogClickListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
