package com.dralenex.widget;

/**
 * Implemented by the views that IndexedListItem.createView returns. The adapters cast recycled views to
 * this interface.
 */
public interface IndexedItemView
{

    public abstract int getPosition();

    public abstract void updateSection(int size, int sizeend);

    public abstract void bind(IndexedListItem list, int size, int sizeend);
}
