/*
 * Declares a single raw entry, emotions_list, fixed at 2131034112.
 */
package com.jalnenia.jalnenia;

public final class R$raw {
    public static final int emotions_list = 2131034112;
}
