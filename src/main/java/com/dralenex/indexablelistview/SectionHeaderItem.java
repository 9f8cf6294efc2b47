/*
 * Disabled list row that marks the start of a section and carries that section's key in label.
 * getSummary and getNote both return label, so the row sorts together with its section. isNormal
 * returns true, so assignIndexKeys skips this row and rebuildIndex removes it when headers are
 * enabled.
 */
package com.dralenex.indexablelistview;

import android.content.Context;

import com.dralenex.widget.IndexedItemView;
import com.dralenex.widget.IndexedListItem;

public final class SectionHeaderItem extends IndexedListItem {
    public String label;

    public SectionHeaderItem(String s) {
        enabled = false;
        label = s;
    }

    public final IndexedItemView createView(Context context) {
        return new SectionHeaderView(context);
    }

    public final String getTitle() {
        return "";
    }

    public final void setTitle(String s) {
        label = s;
    }

    public final String getSummary() {
        return label;
    }

    /**
     * Ignored, so setSummary cannot overwrite the label.
     */
    public final void setSummary(String s) {
    }

    public final String getNote() {
        return label;
    }

    public final boolean isNormal() {
        return true;
    }
}
