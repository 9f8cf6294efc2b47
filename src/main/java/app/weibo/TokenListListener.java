/*
 * Forwards list events to the owner view. Selecting a row makes that token current, clicking opens
 * the delete confirmation, and a long click opens the options dialog. With exactly one token,
 * selecting it also pops the current page instead of only updating the highlight.
 */
package app.weibo;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.ChoiceCallback;

final class TokenListListener implements ChoiceCallback {
  final TokenAccountView owner;

  TokenListListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onItemSelected(int position) {
    if (this.owner.tokens != null) {
      if (this.owner.tokens.size() == 1) {
        this.owner.selectToken(position);
        SpeedActivity.instance.popCurrentPage();
      } else {
        this.owner.tokenList.setSelectedIndex(position);
        this.owner.selectToken(position);
      }
    }
  }

  @Override
  public final void onItemClicked(int position) {
    this.owner.showDeleteConfirm(position);
  }

  @Override
  public final void onItemLongClicked(int position) {
    this.owner.showTokenOptions(position);
  }
}
