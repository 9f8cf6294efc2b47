package app.text;

import java.util.ArrayList;

/**
 * TextNormalizer's path for platforms before API 14. The manifest's minSdkVersion is 14, so that
 * path is never taken; it tokenizes the same way as Tokenizer.
 */
final class LegacyTokenizer {
    private static final LegacyTokenizer INSTANCE = new LegacyTokenizer();

    static LegacyTokenizer getInstance() {
        return INSTANCE;
    }

    ArrayList<Token> tokenize(String text) {
        return Tokenizer.getInstance().tokenize(text);
    }
}
