/*
 * Shows a pull-to-refresh, side-indexed list of users so up to maxSelect can be picked, then
 * records the choice. The work is split across two handlers. The worker handler loads recent users
 * from the database (2851), builds SectionedList indexes from synced pages (2849, 2850) and saves
 * the selection (2852). The main handler updates labels, swaps indexes into the adapter (19) and
 * closes the page (2599). prepareItemView has to run first: it creates the views, adapter and
 * countView the rest relies on, and it ends by posting 2851, whose 2598 reply starts the first
 * sync.
 */
package app.evrodor.picker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.telnorix.apputils.PeriodicTaskTimer;
import com.dralenex.indexablelistview.SectionedList;
import com.dralenex.indexablelistview.SideIndexView;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.CenteredTextView;
import com.dralenex.widget.IndexableListAdapter;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.shareresdata.LocalDataMode;
import com.jalnenia.shareresdata.PageState;
import com.jalnenia.shareresdata.User;
import app.db.DatabaseManager;
import social.friends.FriendsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import com.jalnenia.jalnenia.R;

public final class UserPickerPage extends BaseContainerView {

  /**
   * Recent users read from the database in the worker's 2851 case. buildIndexList calls size() on
   * it, so it has to be loaded before any synced page is indexed.
   */
  private List                                          allUsers;
  private TextView                                      countView;
  private SideIndexView                                 indexView;
  private UsersCallback                                 selectionCallback;
  /**
   * Set by the first 2850 page. From then on loadUsers passes userStore and forces an update
   * instead of only reading local data.
   */
  private boolean                                       loaded;

  private PullToRefreshBase.OnRefreshListener refreshListener  = new PullRefreshListener(this);

  /**
   * Cleared by UserSelectionListener once maxSelect users are chosen; items see it through
   * canToggle.
   */
  boolean                                               canSelect         = true;

  private UserCheckListener                             selectionListener = new UserSelectionListener(this);

  private TextView                                      hintView;

  private CenteredTextView                              titleBar;

  /**
   * Holds the latest non-empty page from case 2850, which loadUsers hands back to the sync runner
   * on reloads.
   */
  private PageState                                     userStore         = new PageState();

  /**
   * Selection state: selectedIds for membership, selectedUsers for id to User, selectedOrder for
   * pick order. UserSelectionListener keeps all three in step.
   */
  HashSet                                               selectedIds       = new HashSet();
  HashMap                                               selectedUsers     = new HashMap();
  /**
   * listItems maps ids to items of the latest synced page, and indexItems maps them to pinned
   * recent-user items, so a toggle can mark both copies of one user.
   */
  HashMap                                               listItems         = new HashMap();
  HashMap                                               indexItems        = new HashMap();
  List                                                  selectedOrder     = new ArrayList();
  int                                                   maxSelect         = 10;

  public UserPickerPage(Context context2) {
    super(context2);
  }

  /**
   * Builds items for the given page plus, when allUsers is non-empty, pinned copies of every
   * recent user, each checked according to selectedIds. listItems is rebuilt on every call, but
   * indexItems only when recent users exist, so otherwise it keeps its old entries.
   */
  private SectionedList buildIndexList(List lusers) {
    SectionedList index = new SectionedList();
    listItems.clear();

    for (User user : (List<User>) lusers) {
      UserListItem item = new UserListItem(user);
      item.holder = selectionListener;
      item.selected = selectedIds.contains(user.id);
      index.addItem(item);
      listItems.put(user.id, item);
    }

    int count = allUsers.size();

    if (count > 0) {
      indexItems.clear();
      // Recent users are pinned from last to first: stored A, B, C reach addPinnedItem as C, B, A.
      for (int i = count - 1; i >= 0; i--) {
        User user = (User) allUsers.get(i);
        UserListItem item = new UserListItem(user);
        item.holder = selectionListener;
        item.selected = selectedIds.contains(user.id);
        index.addPinnedItem(item);
        indexItems.put(user.id, item);
      }
      index.pinItems();
    }
    return index;

  }

  /**
   * Three selections under the default maxSelect of 10 show "(3/10)".
   */
  void updateCount(int selectCount) {
    countView.setText(String.format("(%d/%d)", selectCount, maxSelect));
  }

  /**
   * Total user count from the last sync progress callback. Zero means unknown and drops the
   * "/total" suffix from the progress label.
   */
  int total;

  @Override
  public final void startWorker() {
    super.startWorker();
    prepareItemView();
  }

  public final void setSelectionCallback(UsersCallback scb) {
    selectionCallback = scb;
  }

  @Override
  public final boolean handleMainMessage(Message msg) {
    switch (msg.what) {
    case 2597: {
      loadUsers();
      break;
    }
    case 2575: {
      pullListView.setRefreshingLabel(resources.getString(2131165318));
      break;
    }
    case 2576: {
      // With arg1 20, arg2 40 and total 95 the label suffix is "(20,40]/95"; with total 0 it is
      // "(20,40]".
      if (total == 0) {
        pullListView.setRefreshingLabel(new StringBuilder(String.valueOf(resources.getString(2131165320))).append(String.format("(%d,%d]", msg.arg1, msg.arg2)).toString());
      } else {
        pullListView.setRefreshingLabel(new StringBuilder(String.valueOf(resources.getString(2131165320))).append(String.format("(%d,%d]/%d", msg.arg1, msg.arg2, total)).toString());
      }
      break;
    }
    case 2578:
    case 2596: {
      // Cases 2578 and 2596 end a load. They clear paused, reveal the side index on first data and
      // refresh the list. After 1000 ms, ReloadTaskAlt closes the pull header. For 2578, arg1 and
      // arg2 are the page's user count and total.
      paused = false;
      if (indexView.getVisibility() == View.GONE) {
        indexView.setVisibility(View.VISIBLE);
      }
      adapter.notifyDataSetChanged();
      pullListView.setRefreshingLabel(new StringBuilder(String.valueOf(resources.getString(2131165323))).append(String.format("(%d/%d)", msg.arg1, msg.arg2)).toString());
      delayTask = new PeriodicTaskTimer(new ReloadTaskAlt(this));
      delayTask.scheduleAfterDelay(1000);
      break;
    }
    case 2577: {
      // On a sync error, the label shows the error message after "::" and a newline, and
      // ReloadTask closes the header after the same 1000 ms delay.
      paused = false;
      IErroValue err = (IErroValue) msg.obj;
      pullListView.setRefreshingLabel(new StringBuilder(String.valueOf(resources.getString(2131165321))).append("::\n").append(err.errMsg).toString());
      delayTask = new PeriodicTaskTimer(new ReloadTask(this));
      delayTask.scheduleAfterDelay(1000);
      break;
    }
    case 2598: {
      // 2.1.1's setRefreshing() only shows the header; the listener starts the load.
      pullListView.setRefreshing();
      refreshListener.onRefresh(pullListView);
      break;
    }
    case 19: {

      // The index is built on the worker and swapped into the adapter here, since list adapters
      // are changed and notified on the main thread.
      SectionedList index = (SectionedList) msg.obj;
      if (index != null) {
        adapter.setIndex(index);
        adapter.notifyDataSetChanged();
      }
      break;
    }
    case 2599: {
      // Hands the callback the selected users in pick order, then pops this page. The worker posts
      // this once the save in case 2852 finishes.
      if (selectionCallback != null) {
        selectionCallback.onUsersSelected(getSelectedUsers());
      }
      SpeedActivity.instance.popPage();
      break;
    }
    case 2595:
      pullListView.setRefreshingLabel(resources.getString(2131165319));
      break;
    // Posted by SyncResultListener.onSaved.
    case 2580:
      pullListView.setRefreshingLabel(resources.getString(2131165322));
      break;
    }

    return false;
  }

  /**
   * Looks up each id of selectedOrder in selectedUsers, so the result keeps pick order. The list
   * is new on each call and empty when nothing is selected.
   */
  private List getSelectedUsers() {
    List usersOut = new ArrayList();
    for (Object id : selectedOrder) {
      usersOut.add(selectedUsers.get(id));
    }
    return usersOut;
  }

  @Override
  public final boolean handleWorkerMessage(Message msg) {
    switch (msg.what) {
    case 2852: {

      DatabaseManager dm = DatabaseManager.getInstance(SpeedApp.instance);

      List usersOut = getSelectedUsers();
      // The recent list loaded in case 2851; it is not read again from the database here.
      List usersInfo = allUsers;

      List updatedInfo = new ArrayList();
      HashSet selectedKey = new HashSet();
      HashSet infoKey = new HashSet();
      List updatedUsers = new ArrayList();

      // collect the keys of the selected users
      for (User user : (List<User>) usersOut) {
        selectedKey.add(user.getKey());
      }

      for (User user : (List<User>) usersInfo) {
        infoKey.add(user.getKey());
      }

      // stored users may share some key with selected users.
      for (User user : (List<User>) usersInfo) {
        if (selectedKey.contains(user.getKey())) {
          updatedUsers.add(user);
        } else {
          updatedInfo.add(user);
        }
      }

      // Stored users that are also selected are deleted first, so they are stored again after the
      // others.
      dm.deleteRecentUsers(SpeedApp.instance.getAccessToken().uid, updatedUsers);
      updatedUsers.clear();

      // selected users go after the remaining stored users
      updatedInfo.addAll(usersOut);

      // Stored A, B, C with B selected gives the list order A, C, B, saved under the current
      // account's uid.
      dm.saveRecentUsers(SpeedApp.instance.getAccessToken().uid, updatedInfo);

      // keep only the last 10 users; the leading overflow is deleted again
      int size = updatedInfo.size();
      if (size > 10) {
        // updatedUsers was cleared above, so it now holds only the leading overflow. Example: 13
        // entries gives overflow 3, and the first three are deleted.
        int overflow = size - 10;
        int count = 0;
        for (User user : (List<User>) updatedInfo) {
          updatedUsers.add(user);
          count++;
          if (count == overflow) {
            break;
          }
        }
        dm.deleteRecentUsers(SpeedApp.instance.getAccessToken().uid, updatedUsers);
      }

      mainHandler.obtainMessage(2599).sendToTarget();
      break;
    }
    case 2851: {

      // Loads recent users for the current uid, then asks the main handler (2598) to start the
      // first refresh, so allUsers is set before the first sync page arrives.
      allUsers = DatabaseManager.getInstance(SpeedApp.instance).getRecentUsers(SpeedApp.instance.getAccessToken().uid);
      mainHandler.obtainMessage(2598).sendToTarget();
      break;
    }
    case 2849: {
      // Indexes a page without keeping it in userStore; an empty page posts nothing.
      FriendsData friends = (FriendsData) msg.obj;
      List loadUsers = (List) friends.users;
      int userCount = loadUsers.size();
      if (userCount > 0) {
        SectionedList index = buildIndexList(loadUsers);
        index.enableHeaders();
        index.rebuildIndex();
        mainHandler.obtainMessage(19, index).sendToTarget();
      }
      break;
    }
    case 2850: {
      // Keeps non-empty pages in userStore for later reloads and always posts 2578 with the page's
      // user count and total, even for an empty page. This local total comes from the page, not
      // from the total field.
      loaded = true;
      FriendsData friends = (FriendsData) msg.obj;
      List loadUsers = (List) friends.users;
      int userCount = loadUsers.size();
      int total = friends.totalNumber;
      if (userCount > 0) {

        userStore.setItems(loadUsers);
        SectionedList index = buildIndexList(loadUsers);
        index.enableHeaders();
        index.rebuildIndex();
        mainHandler.obtainMessage(19, index).sendToTarget();
      }
      mainHandler.obtainMessage(2578, userCount, total).sendToTarget();

      break;
    }
    }
    return false;
  }

  PeriodicTaskTimer delayTask;

  // reload page states on-demand.
  protected final void loadUsers() {
    SyncRunner runner = new SyncRunner(SpeedApp.instance.getAccessToken(), new SyncResultListener(this));
    if (loaded) {
      runner.setLocalData(userStore);
      runner.setMode(LocalDataMode.forceUpdateLocalData);
    } else {
      runner.setMode(LocalDataMode.getLocalData);
    }
    runner.run();
  }

  protected ListView    listView;
  protected IndexableListAdapter adapter;
  protected PullToRefreshListView pullListView;

  /**
   * Shows the selected users in a non-refreshable list inside a popup under the header, over a
   * dimmed overlay. Returns without showing anything when none are selected. Its items share
   * selectionListener, so toggles there act on the same selection state.
   */
  public final void hasPopups() {
    IndexableListAdapter copyAdapter = new IndexableListAdapter(context);
    SectionedList index = new SectionedList();

    List copyUsers = getSelectedUsers();
    if (copyUsers.size() == 0) {
      return;
    }
    for (User user : (List<User>) copyUsers) {
      UserListItem item = new UserListItem(user);
      item.holder = selectionListener;
      item.selected = selectedIds.contains(user.id);
      index.addItem(item);
    }
    PullToRefreshListView popPull = (PullToRefreshListView) inflater.inflate(R.layout.pulllistvew, null);
    ListView popList = (ListView) popPull.getRefreshableView();
    popList.setBackgroundColor(0xfff4f4f4);
    popList.setAnimationCacheEnabled(false);
    popList.setFadingEdgeLength(0);
    popList.setScrollingCacheEnabled(false);

    copyAdapter.setIndex(index);
    popPull.setAdapter((ListAdapter) copyAdapter);
    popPull.setMode(PullToRefreshBase.Mode.DISABLED);
    copyAdapter.notifyDataSetChanged();

    rowParams = new RelativeLayout.LayoutParams(-1, -1);
    // Full-size grey overlay at alpha 157 of 255. It is kept in dimView so PopupDismissListener
    // can remove it when the popup closes.
    dimView = new View(context);
    dimView.setBackgroundColor(0xff888888);
    dimView.getBackground().setAlpha(157);
    contentLayout.addView(dimView, rowParams);

    // The popup matches the parent's width and wraps its content's height. The background drawable
    // with setOutsideTouchable lets a touch outside the popup dismiss it.
    PopupWindow popWin = new PopupWindow(popPull, -1, -2);
    popWin.setBackgroundDrawable(new BitmapDrawable());
    popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    popWin.showAsDropDown(header);
    popWin.setFocusable(true);
    popWin.setTouchable(true);
    popWin.setOutsideTouchable(true);
    popWin.update();

    popWin.setOnDismissListener(new PopupDismissListener(this));
  }

  View dimView;

  @Override
  public final void prepareItemView() {

    super.prepareItemView();
    header.buildLayout(35);

    titleBar = header.labelButton;
    hintView = header.titleView;

    titleBar.setTextResId(2131165317);
    hintView.setText(2131165316);

    rowParams = new RelativeLayout.LayoutParams(-2, -2);
    rowParams.addRule(1, 12);
    rowParams.addRule(15);
    countView = new TextView(context);
    countView.setTextSize(1, 16);
    countView.setTextColor(0xff000000);
    header.rowContainer.addView(countView, rowParams);
    // A click anywhere on the header row opens the selection popup; header tabs go to
    // BackActionListener.
    header.rowContainer.setOnClickListener(new PickerClickListener(this));

    header.setListener(new BackActionListener(this));

    adapter = new IndexableListAdapter(context);

    rowParams = new RelativeLayout.LayoutParams(-1, -1);

    pullListView = (PullToRefreshListView) inflater.inflate(R.layout.pulllistvew, null);
    listView = (ListView) pullListView.getRefreshableView();
    listView.setBackgroundColor(0xfff4f4f4);
    listView.setAnimationCacheEnabled(false);
    listView.setFadingEdgeLength(0);
    listView.setScrollingCacheEnabled(false);
    // A pull runs refreshListener, which stamps the time and calls loadUsers.
    pullListView.setOnRefreshListener(refreshListener);
    pullListView.setAdapter((ListAdapter) adapter);
    pullListView.setId(0);
    pullListView.setOnScrollListener(new ListScrollListener(this));

    contentLayout.addView(pullListView, rowParams);

    indexView = new SideIndexView(context, listView);
    rowParams = new RelativeLayout.LayoutParams(-1, -1);
    rowParams.addRule(11);
    indexView.setAdapter(adapter);
    indexView.setVisibility(View.GONE);
    contentLayout.addView(indexView, rowParams);

    adapter.setListView(listView);

    // The count starts at zero, and 2851 begins the chain 2851, 2598, loadUsers.
    updateCount(0);
    workerHandler.obtainMessage(2851).sendToTarget();
  }

}
