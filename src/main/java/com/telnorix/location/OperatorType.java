/*
 * Lists mobile operator states, including no SIM card and unknown; each constant stores a fixed
 * display name passed to its constructor.
 */
package com.telnorix.location;

public enum OperatorType {
    CHINAMOBILE(
    "\u4e2d\u56fd\u79fb\u52a8" ),
    CHINAUNICOM("\u4e2d\u56fd\u8054\u901a"),
    CHINATELECOM("\u4e2d\u56fd\u7535\u4fe1"),
    NOSIMCARD("\u6ca1\u6709SIM\u5361"),
    UNKNOWN("\u672a\u77e5");


    private String displayName;

    OperatorType(String displayName) {
        this.displayName = displayName;
    }
}
