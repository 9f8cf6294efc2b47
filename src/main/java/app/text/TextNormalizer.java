/*
 * Rebuilds text from tokens, using a token's converted form when its type is 2 and its original
 * form otherwise, then lowercases the whole string.
 */
package app.text;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public final class TextNormalizer {

    /**
     * @param text 源文本
     * @return     拼接后的小写文本
     */
    public static String convert(String text) {
        ArrayList<Token> tokenlist = new ArrayList<Token>();
        // Tokenizer is used from API level 14 on and LegacyTokenizer below it; a null or empty
        // token list yields an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tokenlist = Tokenizer.getInstance().tokenize(text);
        } else {
            tokenlist = LegacyTokenizer.getInstance().tokenize(text);
        }
        StringBuilder sb = new StringBuilder();
        if (tokenlist != null && tokenlist.size() > 0) {
            for (Token token : tokenlist) {
                if (2 == token.type) {
                    sb.append(token.converted);
                } else {
                    sb.append(token.original);
                }
            }
        }
        return sb.toString().toLowerCase();
    }
}
