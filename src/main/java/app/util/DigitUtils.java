/*
 * Builds zero padding and checks for digit strings of a fixed length.
 */
package app.util;

import java.util.regex.Pattern;

public final class DigitUtils {
    public static String zeros(int i) {
        String str = "";
        for (int i2 = 0; i2 < i; i2++) {
            str = new StringBuilder(String.valueOf(str)).append("0").toString();
        }
        return str;
    }

    public static boolean isDigitsOfLength(String str, int i) {
        // matches() needs the whole string to fit, so ("1234", 4) is true and ("123", 4) or
        // ("12345", 4) is false.
        return Pattern.compile(new StringBuilder("(\\d{").append(i).append("}$)").toString()).matcher(str).matches();
    }
}
