/*
 * Backs a ListView with a LinkedList of ListItem rows that callers edit directly through add,
 * remove and first/last helpers. Each item creates a BindableItemView, which is prepared once and
 * rebound on every recycle. As the list's scroll listener, the adapter records the scroll state,
 * passes it into each bind, and when the list is idle tells the last visible row the first and
 * last visible positions. View types come from each item's sortOrder and must fit a count of 1, or
 * 2 after useTwoViewTypes.
 */
package com.dralenex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public final class ItemListAdapter extends BaseAdapter implements AbsListView.OnScrollListener
{

    public ItemListAdapter(Context context1)
    {
        scrollState = 0;
        viewTypeCount = 1;
        context = context1;
        items = new LinkedList();
    }

    // While the list is idle, hands the first and last visible item positions to the last visible item view
    private void refreshHeaders(View view)
    {
        // The view must be a ListView, or the cast throws. Its children are only the rows on
        // screen, so childCount counts visible rows, not items.
        ListView listview = (ListView)view;
        int childCount = listview.getChildCount();
        BindableItemView itemView = null;
        int last = 0;
        // -100 marks that no row has been seen yet. first keeps the first BindableItemView's
        // position, and last is overwritten by each later one.
        int first = -100;
        // The loop also stops early if the scroll state leaves idle.
        for(int l = 0; l < childCount && scrollState == 0; l++)
        {
            View view1 = listview.getChildAt(l);
            if(view1 != null && view1 instanceof BindableItemView)
            {
                itemView = (BindableItemView)view1;
                if(first == -100)
                    first = itemView.getPosition();
                last = itemView.getPosition();
            }
        }
        // Rows 10, 11 and 12 on screen send (10, 12) to the row at 12. Nothing happens when no
        // child is a BindableItemView.
        if(itemView != null)
            itemView.setSize(first, last);
    }

    public final List getItems()
    {
        // Returns the live backing list, so changes made through it show up in the adapter.
        return items;
    }

    public final void removeAt(int i)
    {
        // None of the editing methods announce the change; the list redraws only after
        // notifyDataSetChanged.
        items.remove(i);
    }

    public final void add(ListItem listitem)
    {
        items.add(listitem);
    }

    public final void addAll(List list)
    {
        // Each element is cast to ListItem, so a foreign element throws ClassCastException partway
        // through, with the earlier elements already added.
        for(Object obj : list)
            items.add((ListItem)obj);

    }

    public final ListItem getItemAt(int i)
    {
        return (ListItem)items.get(i);
    }

    public final void clear()
    {
        items.clear();
    }

    public final void addFirst(ListItem listitem)
    {
        items.addFirst(listitem);
    }

    public final ListItem getFirst()
    {
        // getFirst and getLast throw NoSuchElementException on an empty list.
        return (ListItem)items.getFirst();
    }

    public final ListItem getLast()
    {
        return (ListItem)items.getLast();
    }

    public final void addLast(ListItem listitem)
    {
        items.addLast(listitem);
    }

    public final void useTwoViewTypes()
    {
        // With the default count only type 0 is in range; this allows items to report 0 or 1.
        viewTypeCount = 2;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final int getItemViewType(int i)
    {
        // The item's sortOrder is used as the view type, so it must lie in 0..viewTypeCount-1.
        return getItemAt(i).sortOrder;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ListItem listitem = getItemAt(i);
        BindableItemView itemview = (BindableItemView)view;
        if(itemview == null)
        {
            // A new view is prepared once here; recycled views skip preparation and are only
            // rebound.
            itemview = (BindableItemView)listitem.createView(context);
            itemview.prepareItemView();
        }
        itemview.bind(listitem, i, scrollState);
        return (View)itemview;
    }

    public final int getViewTypeCount()
    {
        return viewTypeCount;
    }

    public final boolean isEnabled(int i)
    {
        return getItemAt(i).enabled;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // The view the callback receives is handed on, so it must be the ListView that
        // refreshHeaders casts to.
        if(scrollState == 0)
            refreshHeaders(abslistview);
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // The state is stored first so the refresh loop, which tests scrollState, sees it.
        scrollState = i;
        if(scrollState == 0)
            refreshHeaders(abslistview);
    }

    private LinkedList items;
    private Context context;
    private int scrollState;
    private int viewTypeCount;
}
