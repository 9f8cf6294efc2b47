/*
 * Routes header tab events for a UserPickerPage. Tab 11 triggers the activity's back navigation,
 * tab 16 posts message 2852 to the page's worker handler, and any other index is ignored.
 */
package app.evrodor.picker;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.TabSelectListener;

final class BackActionListener implements TabSelectListener
{
    final UserPickerPage page;

    BackActionListener(UserPickerPage userpickerpage)
    {
        page = userpickerpage;
    }

    @Override
    public final void onTabSelected(int i)
    {
        switch (i)
        {
        case 11:
            SpeedActivity.instance.onBackPressed();
            break;

        case 16:
            page.workerHandler.obtainMessage(2852).sendToTarget();
            break;
        }
    }
}
