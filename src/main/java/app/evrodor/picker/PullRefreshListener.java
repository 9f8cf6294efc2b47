package app.evrodor.picker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.util.DateUtils;

/**
 * Pull-to-refresh trigger.
 */
final class PullRefreshListener implements com.handmark.pulltorefresh.library.j_2 {
  final UserPickerPage page;

  PullRefreshListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void a(PullToRefreshBase listview) {
    // Stamps the refresh header with the current time before reloading.
    String s = DateUtils.currentShortTime();
    listview.h().b(s);
    page.loadUsers();
  }
}
