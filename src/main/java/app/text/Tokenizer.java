package app.text;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Han character becomes a PINYIN token whose converted form is
 * its toneless pinyin, taken from the platform's ICU "Han-Latin" transliterator; ASCII runs become
 * LATIN tokens and everything else UNKNOWN tokens.
 */
final class Tokenizer {
    private static Tokenizer instance;

    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-Ascii");

    private Tokenizer() {
    }

    static synchronized Tokenizer getInstance() {
        if (instance == null) {
            instance = new Tokenizer();
        }
        return instance;
    }

    /**
     * Null or empty text gives an empty list.
     */
    synchronized ArrayList<Token> tokenize(String text) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (text == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < text.length();) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += ch.length();
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                addRun(tokens, runType, run);
                tokens.add(new Token(Token.PINYIN, ch, toLatin.transliterate(ch).trim()));
                continue;
            }
            int type = cp < 0x80 ? Token.LATIN : Token.UNKNOWN;
            if (type != runType) {
                addRun(tokens, runType, run);
                runType = type;
            }
            run.append(ch);
        }
        addRun(tokens, runType, run);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, int type, StringBuilder run) {
        if (run.length() > 0) {
            tokens.add(new Token(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}
