/*
 * FileFilter that accepts only visible regular files whose lowercased name ends with one of
 * SUFFIXES. CacheCleaner uses it to choose which cache files it may delete.
 */
package app.imageload;

import java.io.File;
import java.io.FileFilter;

/**
 * 图片文件过滤器<BR>
 */
public final class PngFileFilter implements FileFilter {
    // 支持文件类型
    private static final String[] SUFFIXES = new String[] {
        ".pngg"
    };
    
    @Override
    public final boolean accept(File pathname) {
        // Hidden files and directories are rejected before any name check.
        if (pathname.isHidden() || pathname.isDirectory() || !pathname.isFile()) {
            return false;
        }
        for (String type : SUFFIXES) {
            String filename = pathname.getName().toLowerCase();
            if (filename.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
