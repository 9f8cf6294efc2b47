package com.dralenex.widget;

/**
 * Implemented by the views that ListItem2.createView returns. The adapters cast recycled views to
 * this interface.
 */
public interface ItemView2
{

    public abstract int getPosition();

    public abstract void updateSection(int size, int sizeend);

    public abstract void bind(ListItem2 list, int size, int sizeend);
}
