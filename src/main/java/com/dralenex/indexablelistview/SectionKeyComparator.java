package com.dralenex.indexablelistview;

import com.dralenex.widget.IndexedListItem;

import java.util.Comparator;

/**
 * Orders IndexedListItem by getSummary() using String.compareTo, which is case-sensitive; a null summary
 * throws.
 */
public final  class SectionKeyComparator implements Comparator
{

    final SectionedList sectionedList;

    public SectionKeyComparator(SectionedList sectionedlist)
    {
        super();
        sectionedList = sectionedlist;
    }

    public final int compare(Object obj, Object obj1)
    {
        return ((IndexedListItem)obj).getSummary().compareTo(((IndexedListItem)obj1).getSummary());
    }
}
