package com.dralenex.indexablelistview;

import com.dralenex.widget.ListItem2;

import java.util.Comparator;

/**
 * Orders ListItem2 by getNote() using String.compareTo; a null note throws NullPointerException.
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
        return ((ListItem2)obj).getNote().compareTo(((ListItem2)obj1).getNote());
    }
}
