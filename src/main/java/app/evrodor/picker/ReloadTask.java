/*
 * Timer callback that ends the list's refreshing state and cancels page.delayTask, the timer that
 * runs it.
 */
package app.evrodor.picker;

import com.telnorix.apputils.OnTimeoutListener;

final class ReloadTask implements OnTimeoutListener {
  final UserPickerPage page;

  ReloadTask(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onTimeout() {
    page.pullListView.onRefreshComplete();
    page.delayTask.cancelTimer();
  }
}
