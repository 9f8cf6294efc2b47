/*
 * On a pull-to-refresh gesture, stamps the list header's last-updated label with the current short
 * time, then starts a user reload through page.loadUsers.
 */
package app.evrodor.picker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.util.DateUtils;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
  final UserPickerPage page;

  PullRefreshListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onRefresh(PullToRefreshBase listview) {
    String s = DateUtils.currentShortTime();
    listview.getLoadingLayoutProxy().setLastUpdatedLabel(s);
    page.loadUsers();
  }
}
