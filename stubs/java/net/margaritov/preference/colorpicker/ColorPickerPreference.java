/*
 * Stand-in for the colour-picker library's ColorPickerPreference (not served by any registry
 * here): a small replacement with only the static hex helpers com.dralenex.holodialog calls, under
 * their obfuscated names.
 */
package net.margaritov.preference.colorpicker;

public final class ColorPickerPreference {

    private ColorPickerPreference() {
    }

    /** Colour to "#AARRGGBB". */
    public static String b(int color) {
        return String.format("#%08X", color);
    }

    /** Colour to "#RRGGBB" (alpha dropped). */
    public static String c(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * "#RRGGBB" (opaque) or "#AARRGGBB", the '#' optional, to a colour.
     *
     * @throws IllegalArgumentException for any other text
     */
    public static int a(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        if (digits.length() != 6 && digits.length() != 8) {
            throw new IllegalArgumentException("not a hex colour: " + hex);
        }
        int value = (int) Long.parseLong(digits, 16);
        return digits.length() == 6 ? 0xFF000000 | value : value;
    }
}
