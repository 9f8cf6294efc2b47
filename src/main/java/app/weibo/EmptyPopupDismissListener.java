/*
 * Dismiss handler for the delete confirmation dialog; its body is empty, so closing that dialog
 * changes no state.
 */
package app.weibo;

import android.content.DialogInterface;

final class EmptyPopupDismissListener implements DialogInterface.OnDismissListener {
  final TokenAccountView owner;

  EmptyPopupDismissListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
  }
}
