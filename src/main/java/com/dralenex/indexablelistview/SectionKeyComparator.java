package com.dralenex.indexablelistview;

import com.dralenex.widget.ListItem2;

import java.util.Comparator;

/**
 * Orders ListItem2 by getSummary() using String.compareTo, which is case-sensitive; a null summary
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
        return ((ListItem2)obj).getSummary().compareTo(((ListItem2)obj1).getSummary());
    }
}
