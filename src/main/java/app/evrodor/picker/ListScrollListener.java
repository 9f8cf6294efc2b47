/*
 * Forwards both list scroll callbacks unchanged to the page's adapter. page.adapter is read at
 * call time, so it must be set before any scroll event arrives.
 */
package app.evrodor.picker;

import android.widget.AbsListView;

final class ListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final UserPickerPage page;

    ListScrollListener(UserPickerPage userpickerpage)
    {
        page = userpickerpage;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        page.adapter.onScroll(abslistview, i, j, k);
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        page.adapter.onScrollStateChanged(abslistview, i);
    }
}
