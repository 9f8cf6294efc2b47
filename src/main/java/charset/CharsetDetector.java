package charset;

import java.io.File;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * Guesses the text encoding of a file.
 */
public final class CharsetDetector {
    /**
     * The charset name to read the file with. When nothing can be told (plain ASCII, an empty or
     * unreadable file) it is UTF-8, the encoding the export writes, never null.
     */
    public static String detectCharset(String path) {
        String charset = null;
        try {
            charset = UniversalDetector.detectCharset(new File(path));
        } catch (IOException e) {
            // unreadable: fall through to the default
        }
        return charset != null ? charset : "UTF-8";
    }
}
