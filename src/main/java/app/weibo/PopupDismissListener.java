/*
 * Dismiss handler for the app-picker popup; its body is empty, so closing the popup changes
 * nothing.
 */
package app.weibo;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
  final TokenAccountView owner;

  PopupDismissListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onDismiss() {
  }
}
