/*
 * Base for rows shown by IndexableListAdapter. Subclasses must build their own view. By default an
 * item is enabled and normal (view type 0), returns null texts and ignores setters.
 */
package com.dralenex.widget;

import android.content.Context;

public abstract class IndexedListItem
{

    public IndexedListItem()
    {
        enabled = true;
    }

    public abstract IndexedItemView createView(Context context);

    public String getNote()
    {
        return null;
    }

    public String getSummary()
    {
        return null;
    }

    public String getTitle()
    {
        return null;
    }

    public boolean isNormal()
    {
        return true;
    }

    public void setSummary(String s)
    {
    }

    public void setTitle(String s)
    {
    }

    public boolean enabled;
}
