/*
 * Gives six names the consecutive ints 2131492864 to 2131492869. The listing order differs from
 * the value order, so pref_longclick_choose holds the lowest value.
 */
package com.jalnenia.jalnenia;

public final class R$array {
    public static final int gallery_date = 2131492867;
    public static final int gallery_weeks = 2131492868;
    public static final int pref_longclick_choose = 2131492864;
    public static final int pref_pick_picture_options = 2131492866;
    public static final int pref_pick_picture_options_and_del = 2131492869;
    public static final int pref_visiable_choose = 2131492865;
}
