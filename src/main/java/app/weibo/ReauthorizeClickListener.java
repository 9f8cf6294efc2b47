/*
 * Positive button of the reauthorize confirmation. It passes the token captured when the dialog
 * was built to authorizeToken, which shows the progress dialog and queues worker message 13.
 */
package app.weibo;

import android.content.DialogInterface;

import com.jalnenia.sharebean.AccessToken;

final class ReauthorizeClickListener implements DialogInterface.OnClickListener {
  final TokenAccountView owner;

  private final AccessToken token;

  ReauthorizeClickListener(TokenAccountView parent, AccessToken item) {
    owner = parent;
    token = item;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.authorizeToken(token);
  }
}
