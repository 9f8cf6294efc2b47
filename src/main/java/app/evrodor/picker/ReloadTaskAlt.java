/*
 * Timer callback scheduled after a finished load: completes the list refresh, then cancels
 * page.delayTask, the timer running it.
 */
package app.evrodor.picker;

import com.telnorix.apputils.OnTimeoutListener;

final class ReloadTaskAlt implements OnTimeoutListener {
  final UserPickerPage page;

  ReloadTaskAlt(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onTimeout() {
    page.pullListView.onRefreshComplete();
    page.delayTask.cancelTimer();
  }
}
