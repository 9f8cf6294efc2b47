/*
 * Handles taps on the title bar tabs. Tag 11 is forwarded to the activity's back-press handling,
 * and every other tag is ignored.
 */
package app.weibo;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.TabSelectListener;

final class TitleBarListener implements TabSelectListener {
  final TokenAccountView owner;

  TitleBarListener(TokenAccountView parent) {
    owner = parent;
  }

  @Override
  public final void onTabSelected(int tagId) {
    switch (tagId) {
      case 11:
        SpeedActivity.instance.onBackPressed();
        break;
    }
  }
}
