/*
 * Applies a check or uncheck of one user to the page's three selection collections and recomputes
 * whether more picks are allowed. It then refreshes the count label, mirrors the state onto both
 * item copies of that user, and redraws the list.
 */
package app.evrodor.picker;

import com.jalnenia.shareresdata.User;

final class UserSelectionListener implements UserCheckListener {
  final UserPickerPage page;

  UserSelectionListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final boolean canToggle() {
    return page.canSelect;
  }

  @Override
  public final void setChecked(User fbuser, boolean flag) {
    if (flag)
    {
      page.selectedIds.add(fbuser.id);
      page.selectedUsers.put(fbuser.id, fbuser);
      page.selectedOrder.add(fbuser.id);
    } else
    {
      page.selectedIds.remove(fbuser.id);
      page.selectedUsers.remove(fbuser.id);
      page.selectedOrder.remove(fbuser.id);
    }
    int selectedCount = page.selectedIds.size();
    // With maxSelect 10, the tenth check sets canSelect false, and unchecking one sets it back to
    // true.
    if (page.selectedIds.size() >= page.maxSelect)
      page.canSelect = false;
    else
      page.canSelect = true;
    page.updateCount(selectedCount);
    if (page.listItems.containsKey(fbuser.id))
      ((UserListItem)page.listItems.get(fbuser.id)).selected = flag;
    if (page.indexItems.containsKey(fbuser.id))
      ((UserListItem)page.indexItems.get(fbuser.id)).selected = flag;
    page.adapter.notifyDataSetChanged();
  }
}
