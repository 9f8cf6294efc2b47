package com.dralenex.indexablelistview;

import android.content.Context;

import com.dralenex.widget.ItemView2;
import com.dralenex.widget.ListItem2;

/**
 * Disabled list row marking a section start. isNormal() is true, so rebuildIndex strips it and
 * assignIndexKeys skips it.
 */
public final class SectionHeaderItem extends ListItem2 {
    public String label;

    public SectionHeaderItem(String s) {
        enabled = false;
        label = s;
    }

    public final ItemView2 createView(Context context) {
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
     * The summary always equals the label; ignoring setSummary keeps sorting and section keys tied
     * to the label.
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
