/*
 * Stand-in for the colour-picker library's ColorPickerPanelView (not served by any registry
 * here): a swatch that holds one colour and shows it, with only the members
 * com.dralenex.holodialog calls, under their obfuscated names.
 */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerPanelView extends View {

    private int color = 0xFF000000;

    public ColorPickerPanelView(Context context) {
        super(context);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour shown. */
    public int a() {
        return color;
    }

    /** Shows color. */
    public void a(int color) {
        this.color = color;
        setBackgroundColor(color);
    }
}
