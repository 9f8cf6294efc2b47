/*
 * Comparator used by SectionedList.rebuildIndex for its first sort, which orders items by
 * getNote() before the stable sort by summary.
 */
package com.dralenex.indexablelistview;

import com.dralenex.widget.IndexedListItem;

import java.util.Comparator;

/**
 * Orders IndexedListItem by getNote() using String.compareTo; a null note throws NullPointerException.
 */
public final class ItemNameComparator implements Comparator
{

    final SectionedList sectionedList;

    public ItemNameComparator(SectionedList sectionedlist)
    {
        super();
        sectionedList = sectionedlist;
    }

    public final int compare(Object obj, Object obj1)
    {
        // Both arguments must be IndexedListItem instances, or the casts throw ClassCastException.
        return ((IndexedListItem)obj).getNote().compareTo(((IndexedListItem)obj1).getNote());
    }
}
