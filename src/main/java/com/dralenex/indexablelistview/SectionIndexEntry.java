/*
 * Pairs a section key with the list position where that section starts, as recorded by
 * SectionedList.rebuildIndex.
 */
package com.dralenex.indexablelistview;

public final  class SectionIndexEntry
{

    String key;
    int position;

    public SectionIndexEntry(String s, int i)
    {
        super();
        key = s;
        position = i;
    }
}
