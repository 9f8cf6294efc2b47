/*
 * Declares two public int constants for other code to use by name.
 */
package com.telnorix.telnorix;

public final class R$style
{
    public static final int AppBaseTheme = 0x7f0a0000;

    public static final int AppTheme = 0x7f0a0001;
}
