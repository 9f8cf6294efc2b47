/*
 * Declares seven public int constants in one consecutive range, for other code to refer to by
 * name.
 */
package com.telnorix.telnorix;

public final class R$drawable {
    public static final int location_marker = 0x7f0200e1;
    public static final int point1 = 0x7f0200e2;
    public static final int point2 = 0x7f0200e3;
    public static final int point3 = 0x7f0200e4;
    public static final int point4 = 0x7f0200e5;
    public static final int point5 = 0x7f0200e6;
    public static final int point6 = 0x7f0200e7;
}
