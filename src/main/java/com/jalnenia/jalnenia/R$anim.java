/*
 * Gives five slide and wait names fixed int values, 2130968576 through 2130968580, one apiece and
 * rising in listing order.
 */
package com.jalnenia.jalnenia;

public final class R$anim {
    public static final int slide_in_from_bottom = 2130968576;
    public static final int slide_in_from_top = 2130968577;
    public static final int slide_out_to_bottom = 2130968578;
    public static final int slide_out_to_top = 2130968579;
    public static final int wait_loading = 2130968580;
}
