/*
 * Stand-in for the colour-picker library's colour-changed listener (the library is not served by
 * any registry here). Its obfuscated name and method are kept, because com.dralenex.holodialog
 * implements it under these names.
 */
package net.margaritov.preference.colorpicker;

public interface f_2 {

    /** The colour changed to color (ARGB). */
    void a(int color);
}
