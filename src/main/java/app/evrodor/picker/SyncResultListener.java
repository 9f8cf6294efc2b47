/*
 * Bridges sync callbacks into the page's two handlers. Page data goes to the worker handler for
 * index building. Start, progress, error and save events go to the main handler for label updates.
 * onStart and onProgress also write page.paused and page.total directly before posting.
 */
package app.evrodor.picker;

import com.jalnenia.sharecore.IErroValue;
import social.friends.FriendsData;

final class SyncResultListener implements SyncListener {
  final UserPickerPage page;

  SyncResultListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onError(String err, String errMsg) {
    page.mainHandler.obtainMessage(2577, new IErroValue(err, errMsg)).sendToTarget();
  }

  @Override
  public final void onLocalPage(FriendsData fbfriends) {
    page.workerHandler.obtainMessage(2850, 1, 0, fbfriends).sendToTarget();
  }

  @Override
  public final void onPage(FriendsData fbfriends) {
    page.workerHandler.obtainMessage(2849, fbfriends).sendToTarget();
  }

  @Override
  public final void onProgress(int read, int pageSize, int size) {
    page.total = size;
    // read and pageSize travel as arg1 and arg2 and show in the refreshing label as the range
    // "(read,pageSize]".
    page.mainHandler.obtainMessage(2576, read, pageSize).sendToTarget();
  }

  @Override
  public final void onRemotePage(FriendsData fbfriends) {
    page.workerHandler.obtainMessage(2850, 0, 0, fbfriends).sendToTarget();
  }

  @Override
  public final void onSaved() {
    page.mainHandler.obtainMessage(2580).sendToTarget();
  }

  @Override
  public final void onStart() {
    page.paused = true;
    page.total = 0;
    page.mainHandler.obtainMessage(2575).sendToTarget();
  }
}
