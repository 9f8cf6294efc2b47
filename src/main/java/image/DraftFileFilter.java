package image;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the visible text files of the note backup folder.
 */
public final class DraftFileFilter implements FileFilter {
    private static final String[] SUFFIXES = new String[] {
        ".txt"
    };

    @Override
    public final boolean accept(File pathname) {
        if (pathname.isHidden() || pathname.isDirectory() || !pathname.isFile()) {
            return false;
        }
        String filename = pathname.getName().toLowerCase();
        for (String type : SUFFIXES) {
            if (filename.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
