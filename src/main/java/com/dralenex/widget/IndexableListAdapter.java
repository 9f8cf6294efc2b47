/*
 * Feeds a ListView from a SectionedList: item count, items and section jumps all go through index,
 * and each row is drawn by the item's own IndexedItemView, reused when the list recycles one. The
 * adapter is also the list's scroll listener. It records the scroll state, passes it into every
 * bind, and whenever the list is idle tells the last visible row which positions are on screen.
 * setListView must be called before the list first goes idle, because refreshHeaders reads
 * listView.
 */
package com.dralenex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.dralenex.indexablelistview.SectionedList;

import java.util.ArrayList;

public final class IndexableListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer
{

    /**
     * Starts idle (0 is the idle scroll state) with an empty list wrapped in a fresh SectionedList
     * whose headers are enabled; setIndex may replace that index later.
     */
    public IndexableListAdapter(Context context1)
    {
        scrollState = 0;
        // Section labels are a leading symbol, A to Z, then #, 28 in all; a character's index in
        // this string is its section number.
        sectionLetters = "\u2606ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        context = context1;
        items = new ArrayList();
        headerMark = "@";
        footerMark = "~";
        index = new SectionedList(items);
        index.enableHeaders();
    }

    private IndexedListItem itemAt(int i)
    {
        return index.getItem(i);
    }

    // While the list is idle, hands the first and last visible item positions to the last visible item view
    private void refreshHeaders()
    {
        int childCount = listView.getChildCount();
        IndexedItemView itemView = null;
        int last = 0;
        // -100 means no item view has been seen yet. first takes the position of the first
        // IndexedItemView child and last that of the final one.
        int first = -100;
        for(int l = 0; l < childCount && scrollState == 0; l++)
        {
            View view = listView.getChildAt(l);
            if(view != null && view instanceof IndexedItemView)
            {
                itemView = (IndexedItemView)view;
                if(first == -100)
                    first = itemView.getPosition();
                last = itemView.getPosition();
            }
        }
        // Nothing is updated when no child is an item view, as in an empty list. With rows at
        // positions 4, 5 and 6 on screen, first is 4, last is 6, and the row at 6 receives (4, 6).
        if(itemView != null)
            itemView.updateSection(first, last);
    }

    public final void setListView(ListView listview)
    {
        listView = listview;
    }

    public final void setIndex(SectionedList sectionedlist)
    {
        index = sectionedlist;
        // Headers are enabled on the replacement as well, so callers need not do it themselves.
        index.enableHeaders();
    }

    public final int getCount()
    {
        return index.size();
    }

    public final Object getItem(int i)
    {
        return itemAt(i);
    }

    public final long getItemId(int i)
    {
        // Positions double as ids, so an item's id changes when it moves.
        return (long)i;
    }

    public final int getItemViewType(int i)
    {
        // Gives type 1 to items whose isNormal is false and 0 to the rest, which matches the two
        // types that getViewTypeCount reports.
        return !itemAt(i).isNormal() ? 1 : 0;
    }

    public final int getPositionForSection(int i)
    {
        // Looks up the section's character and asks the index for its position; a section outside
        // 0..27 throws from charAt.
        return index.positionForSection(sectionLetters.charAt(i));
    }

    public final int getSectionForPosition(int i)
    {
        // No reverse lookup is made: every position maps to section 0.
        return 0;
    }

    public final Object[] getSections()
    {
        // Builds one single-character String per label in the same order, so array index i is the
        // section that getPositionForSection(i) resolves.
        Object aobj[] = new String[sectionLetters.length()];
        for(int i = 0; i < sectionLetters.length(); i++)
            aobj[i] = String.valueOf(sectionLetters.charAt(i));

        return aobj;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        IndexedListItem listitem = itemAt(i);
        // A recycled view is cast to IndexedItemView; when none is given, the item creates a new
        // one.
        IndexedItemView itemview = (IndexedItemView)view;
        if(itemview == null)
            itemview = listitem.createView(context);
        itemview.bind(listitem, i, scrollState);
        return (View)itemview;
    }

    public final int getViewTypeCount()
    {
        return 2;
    }

    public final boolean isEnabled(int i)
    {
        return itemAt(i).enabled;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Only callbacks that arrive while the list is idle walk the visible rows; during a drag
        // or fling they do nothing.
        if(scrollState == 0)
            refreshHeaders();
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // The state is stored before the check so that refreshHeaders, whose loop tests
        // scrollState, sees the new value.
        scrollState = i;
        if(scrollState == 0)
            refreshHeaders();
    }

    private ArrayList items;
    private Context context;
    private int scrollState;
    private String headerMark;
    private String footerMark;
    private SectionedList index;
    private ListView listView;
    private String sectionLetters;
}
