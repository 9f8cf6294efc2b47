/*
 * Receives color ints from the picker's OK and cancel buttons, palette taps, picker view changes
 * and the restore tap, so it may fire several times per dialog.
 */
package com.dralenex.holodialog;

public interface ColorSelectionListener
{
    void onColorChanged(int color);
}
