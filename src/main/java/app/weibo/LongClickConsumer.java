/*
 * Returning true marks every long press on the bottom-bar buttons as handled, so a long press does
 * not also produce a click.
 */
package app.weibo;

import android.view.View;

final class LongClickConsumer implements View.OnLongClickListener {
  final TokenAccountView owner;

  LongClickConsumer(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final boolean onLongClick(View view) {
    return true;
  }
}
