/*
 * When the popup closes, removes the dimming overlay that hasPopups added to the page's content
 * layout.
 */
package app.evrodor.picker;

final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
  final UserPickerPage page;

  PopupDismissListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onDismiss() {
    page.contentLayout.removeView(page.dimView);
  }
}
