/*
 * Items live in one ArrayList that rebuildIndex reorders in place. It drops old header rows and
 * rows whose summary is "@", writes keys with assignIndexKeys, sorts by note, appends the pinned
 * items and sorts stably by summary. It then records each summary's first position in sectionIndex
 * (in order) and in sectionPositions (by key), inserting a SectionHeaderItem there if headers are
 * on. positionForSection reads those two structures, so it reflects only the last rebuild. Pinned
 * items get their keys only from pinItems, which must run before rebuildIndex.
 */
package com.dralenex.indexablelistview;

import android.os.Bundle;
import android.text.TextUtils;

import app.text.TextNormalizer;
import com.dralenex.widget.IndexedListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Collection of IndexedListItem that sorts items by summary and records the position where each
 * summary's section starts; pinned items are kept apart and re-added on every rebuild.
 */
public final class SectionedList implements Cloneable, Collection {
    /**
     * Set to true by enableHeaders; no method sets it back to false.
     */
    private boolean headersEnabled;
    /**
     * Summaries that have already started a section during the current rebuild.
     */
    private HashSet seenKeys;
    private ArrayList pinnedItems;
    private ArrayList sectionIndex;
    private ArrayList items;
    /**
     * Maps each summary key to its first position, for direct lookup in positionForSection.
     */
    private Bundle sectionPositions;

    public SectionedList() {
        headersEnabled = false;
        items = new ArrayList();
        seenKeys = new HashSet();
        sectionIndex = new ArrayList();
        sectionPositions = new Bundle();
        pinnedItems = new ArrayList();
    }

    public SectionedList(ArrayList items) {
        headersEnabled = false;
        // The caller's list is used directly, not copied, so rebuildIndex reorders it in place.
        this.items = items;
        if (this.items == null) this.items = new ArrayList();
        seenKeys = new HashSet();
        sectionIndex = new ArrayList();
        sectionPositions = new Bundle();
        pinnedItems = new ArrayList();
    }

    //为每项写入转换后的排序文本和首字母(非A-Z时为"~")
    private static void assignIndexKeys(ArrayList arraylist) {
        for (IndexedListItem listitem2 : (ArrayList<IndexedListItem>) arraylist) {
            // Normal items, such as SectionHeaderItem rows, keep their keys untouched.
            if (!listitem2.isNormal()) {
                String s = TextNormalizer.convert(listitem2.getTitle());
                if (TextUtils.isEmpty(s))
                    s = "~";
                // The converted title goes to setSummary, and the title is then replaced by its
                // uppercase initial: a converted "beta" gives the title "B", while " x" or "9x"
                // gives "~".
                listitem2.setSummary(s);
                if (!TextUtils.isEmpty(s)) {
                    s = s.toUpperCase();
                    if (s != null && s.trim().length() > 0) {
                        s = s.substring(0, 1);
                        if (s.charAt(0) < 'A' || s.charAt(0) > 'Z')
                            s = "~";
                    } else {
                        s = "~";
                    }
                } else {
                    s = "~";
                }
                listitem2.setTitle(s);
            }
        }
    }

    //字母无对应分组时，取排在其后的第一个分组位置（没有则取最后一个）
    public final int positionForSection(int section) {
        // "#" is the displayed form of "~", so it looks up the same section; keys other than "@",
        // "~" and A–Z return 0.
        if (section == '#') section = '~';
        if (section == '@' || section == '~' || section >= 'A' && section <= 'Z') {
            int position = sectionPositions.getInt(String.valueOf((char)section), -1);
            if (position != -1) return position;

            // With no exact key, scan the ordered entries: stop at one whose first character
            // equals section, and otherwise remember the last entry whose first character is
            // smaller.
            int i = 0;
            int i_sel = -1;
            int k = -1;
            SectionIndexEntry section_sel;
            for (Iterator iterator = sectionIndex.iterator();
                 iterator.hasNext();
                 i++) {
                section_sel = (SectionIndexEntry) iterator.next();
                if (section == ((SectionIndexEntry) (section_sel)).key.charAt(0)) {
                    k = section_sel.position;
                    i_sel = -1;
                    break;
                }
                if ((char) ((SectionIndexEntry) (section_sel)).key.charAt(0) >= (char)section) continue;
                i_sel = i;

                k = section_sel.position;
            }
            // Take the entry just after the last smaller one, limited to the final entry. Example:
            // with entries A@0, C@5 and F@9, section "D" picks F and returns 9, "Z" also returns
            // 9, and "@", which is below every letter, returns 0.
            if (i_sel != -1) {
                i = i_sel + 1;
                if (i > sectionIndex.size() - 1) {
                    i--;
                }
                k = ((SectionIndexEntry) sectionIndex.get(i)).position;
            }
            if (k != -1) return k;
            else return 0;
        }
        return 0;
    }

    public final void pinItems() {
        // Pinned items get keys like any other item, and then each non-normal one has its title
        // replaced by "@".
        assignIndexKeys(pinnedItems);
        for (IndexedListItem item : (ArrayList<IndexedListItem>) pinnedItems) {
            if (!item.isNormal()) item.setTitle("@");
        }

    }

    public final boolean addPinnedItem(IndexedListItem item) {
        return pinnedItems.add(item);
    }


    public final boolean add(Object obj) {
        return addItem((IndexedListItem) obj);
    }

    public final boolean addAll(Collection collection) {
        // Adds straight to items; nothing is indexed until rebuildIndex runs.
        return items.addAll(collection);
    }

    public final IndexedListItem getItem(int i) {
        return (IndexedListItem) items.get(i);
    }

    public final void enableHeaders() {
        headersEnabled = true;
    }

    public final boolean addItem(IndexedListItem item) {
        return items.add(item);
    }

    //重建分组索引，开启分组头时插入 SectionHeaderItem
    public final void rebuildIndex() {
        seenKeys.clear();
        sectionIndex.clear();
        sectionPositions.clear();
        int k;
        int i;
        int j;
        if (headersEnabled) {
            // With headers on, this removes every item whose isNormal() is true, including header
            // rows from an earlier rebuild; after a removal j stays in place, so the item that
            // shifted into that slot is checked next.
            for (j = 0, i = j; j < items.size(); j = i + k) {
                int l = j;
                if (((IndexedListItem) items.get(j)).isNormal()) {
                    items.remove(j);
                    l = j - 1;
                }
                i = l;
                k = 1;
            }
        }

        i = 0;
        // Drops items whose summary equals "@", ignoring case, before the pinned list is appended
        // again below.
        for (j = 0; j < items.size(); j = i + k) {
            k = j;
            if ("@".equalsIgnoreCase(((IndexedListItem) items.get(j)).getSummary())) {
                items.remove(j);
                k = j - 1;
            }
            i = k;
            k = 1;
        }

        boolean flag = headersEnabled;
        assignIndexKeys(items);
        // Collections.sort is stable, so after the second sort by summary, items that share a
        // summary keep the note order from this first sort.
        Collections.sort(items, new ItemNameComparator(this));
        // Pinned items are appended after assignIndexKeys has run, so their keys are whatever
        // pinItems last set.
        items.addAll(pinnedItems);
        Collections.sort(items, new SectionKeyComparator(this));
        if (items.size() > 0) {
            for (i = 0; i < items.size(); i++) {
                String s = ((IndexedListItem) items.get(i)).getSummary();
                // The first item with a new summary starts a section. With headers on, a header is
                // inserted at i and i-- makes the loop visit it; its summary is already seen, so
                // it is skipped. Example: summaries A, A, B become hA, A, A, hB, B, with A at
                // position 0 and B at position 3, both pointing at headers.
                if (!seenKeys.contains(s)) {
                    seenKeys.add(s);
                    sectionIndex.add(new SectionIndexEntry(s, i));
                    sectionPositions.putInt(s, i);
                    if (flag) {
                        items.add(i, new SectionHeaderItem(s));
                        i--;
                    }
                }
            }

        }
    }

    public final void clear() {
        items.clear();
    }

    /**
     * Shallow copy: the containers are new, but the IndexedListItem objects are shared with the source.
     */
    public final Object clone() {
        SectionedList items = new SectionedList();
        items.items = (ArrayList) this.items.clone();
        items.sectionIndex = (ArrayList) this.sectionIndex.clone();
        items.headersEnabled = headersEnabled;
        items.seenKeys = (HashSet) this.seenKeys.clone();
        items.sectionPositions = (Bundle) this.sectionPositions.clone();
        items.pinnedItems = (ArrayList) this.pinnedItems.clone();
        return items;
    }

    public final boolean contains(Object obj) {
        return items.contains(obj);
    }

    public final boolean containsAll(Collection collection) {
        return collection != null && items.containsAll(collection);
    }

    /**
     * Combines the hashes of the four collections with the multiplier 31, counting a null
     * collection as 0.
     */
    public final int hashCode() {
        int i = 0;
        int j;
        if (sectionIndex == null)
            j = 0;
        else
            j = sectionIndex.hashCode();
        j = (j + 31) * 31;
        int k;
        if (seenKeys == null)
            k = 0;
        else
            k = seenKeys.hashCode();
        k = (j + k) * 31;
        j = ((items == null) ? 0 : items.hashCode());
        if (pinnedItems != null)
            i = pinnedItems.hashCode();
        return (k + j) * 31 + i;
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final Iterator iterator() {
        return items.iterator();
    }

    public final boolean remove(Object obj) {
        return items.remove(obj);
    }

    public final boolean removeAll(Collection collection) {
        return items.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        return items.retainAll(collection);
    }

    public final int size() {
        return items.size();
    }

    public final Object[] toArray() {
        return null;
    }

    public final Object[] toArray(Object obj[]) {
        return null;
    }

}
