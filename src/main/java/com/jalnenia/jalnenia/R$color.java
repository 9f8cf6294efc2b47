/*
 * Maps fourteen color names to distinct ints that fill 2131427328 through 2131427341 exactly.
 */
package com.jalnenia.jalnenia;

public final class R$color {
    public static final int bg_color = 2131427338;
    public static final int bg_white = 2131427339;
    public static final int color_black = 2131427331;
    public static final int color_dkgray = 2131427332;
    public static final int color_gray = 2131427333;
    public static final int color_ltgray = 2131427334;
    public static final int edite_font_color = 2131427337;
    public static final int edite_hint_color = 2131427336;
    public static final int item_background_color = 2131427335;
    public static final int list_item_select_end = 2131427341;
    public static final int list_item_select_start = 2131427340;
    /**
     * The three popup_title entries hold the three lowest values, 2131427328 to 2131427330, even
     * though they are listed last.
     */
    public static final int popup_title_color = 2131427328;
    public static final int popup_title_grad_color = 2131427330;
    public static final int popup_title_light_color = 2131427329;
}
