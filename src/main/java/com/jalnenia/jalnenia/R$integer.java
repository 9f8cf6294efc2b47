/*
 * Holds two int constants, COLOR_BLACK at 2131099648 and COLOR_GREEN one above it.
 */
package com.jalnenia.jalnenia;

public final class R$integer {
    public static final int COLOR_BLACK = 2131099648;
    public static final int COLOR_GREEN = 2131099649;
}
