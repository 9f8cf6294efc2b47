package app.text;

/**
 * One run of a tokenized text: its original characters and, for a Han character, its pinyin.
 */
final class Token {
    /** A run of ASCII characters, kept as they are. */
    static final int LATIN = 1;
    /** One Han character; converted holds its pinyin. */
    static final int PINYIN = 2;
    /** A run of any other characters, kept as they are. */
    static final int UNKNOWN = 3;

    final int type;
    final String original;
    final String converted;

    Token(int type, String original, String converted) {
        this.type = type;
        this.original = original;
        this.converted = converted;
    }
}
