/*
 * Gives six names the ints 2131230720 to 2131230725; indicator_right_padding holds the lowest
 * value and DeminItemMinHight the highest.
 */
package com.jalnenia.jalnenia;

public final class R$dimen {
    public static final int DeminItemMinHight = 2131230725;
    public static final int header_footer_left_right_padding = 2131230723;
    public static final int header_footer_top_bottom_padding = 2131230724;
    public static final int indicator_corner_radius = 2131230721;
    public static final int indicator_internal_padding = 2131230722;
    public static final int indicator_right_padding = 2131230720;
}
