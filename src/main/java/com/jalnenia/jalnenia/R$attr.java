/*
 * Binds nineteen ptr-prefixed names to distinct ints that together fill 2130771968 through
 * 2130771986 with no repeats. The values do not follow the listing order:
 * ptrRefreshableViewBackground holds the lowest value and ptrDrawableBottom the highest.
 */
package com.jalnenia.jalnenia;

public final class R$attr {
    public static final int ptrAdapterViewBackground = 2130771984;
    public static final int ptrAnimationStyle = 2130771980;
    public static final int ptrDrawable = 2130771974;
    public static final int ptrDrawableBottom = 2130771986;
    public static final int ptrDrawableEnd = 2130771976;
    public static final int ptrDrawableStart = 2130771975;
    public static final int ptrDrawableTop = 2130771985;
    /**
     * ptrHeaderBackground, ptrHeaderTextColor and ptrHeaderSubTextColor take 2130771969 to
     * 2130771971, directly after the base value held by ptrRefreshableViewBackground.
     */
    public static final int ptrHeaderBackground = 2130771969;
    public static final int ptrHeaderSubTextColor = 2130771971;
    public static final int ptrHeaderTextAppearance = 2130771978;
    public static final int ptrHeaderTextColor = 2130771970;
    public static final int ptrListViewExtrasEnabled = 2130771982;
    public static final int ptrMode = 2130771972;
    public static final int ptrOverScroll = 2130771977;
    public static final int ptrRefreshableViewBackground = 2130771968;
    public static final int ptrRotateDrawableWhilePulling = 2130771983;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
    public static final int ptrShowIndicator = 2130771973;
    public static final int ptrSubHeaderTextAppearance = 2130771979;
}
