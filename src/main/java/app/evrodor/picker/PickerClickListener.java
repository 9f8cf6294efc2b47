/*
 * Opens the selected-users popup through page.hasPopups when the header row is clicked.
 */
package app.evrodor.picker;

import android.view.View;

final class PickerClickListener implements View.OnClickListener {
  final UserPickerPage page;

  PickerClickListener(UserPickerPage userpickerpage) {
    page = userpickerpage;
  }

  @Override
  public final void onClick(View view) {
    page.hasPopups();
  }
}
