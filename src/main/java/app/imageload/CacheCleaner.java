/*
 * Deletes cached image files when run. The first pass removes every filtered file last modified
 * more than seven days ago. The second pass, only when a non-empty keep list was given, removes
 * each filtered file whose base name is not found among the keep entries. The number of delete
 * calls is then passed to the optional listener. The cache directory is read from the app instance
 * at construction, and the work runs on whichever thread calls run().
 */
package app.imageload;

import app.image.ImageFileUtils;
import com.dorviria.evrodor.ImageCacheDir;
import com.dorviria.evrodor.SpeedApp;

import java.io.File;
import java.util.List;

/**
 * 清理缓存图片文件<BR>
 */
public final class CacheCleaner implements Runnable {
    
    /**
     * 清理回调<BR>
     */
    private CountCallback listener;
    
    /**
     * 保留天数<BR>
     */
    private final int keepDays = 7;
    
    /**
     * 缓存目录<BR>
     */
    private ImageCacheDir storage;
    
    /**
     * 需要保留的文件列表，不在列表中的文件会被删除
     */
    private List keepNames;
    
    /**
     * 构造函数<BR>
     * 
     * @param list
     */
    public CacheCleaner(List list) {
        storage = SpeedApp.instance.cacheDir;
        this.keepNames = list;
    }
    
    public final void setListener(CountCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        int total = 0;
        File cacheDir = storage.getCacheDir();
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] fileArray = cacheDir.listFiles(new PngFileFilter());
            for (File file : fileArray) {
                long late = file.lastModified();
                // 86400000 ms is one day, so with keepDays = 7 a file older than 604800000 ms is
                // deleted.
                boolean longer = (System.currentTimeMillis() - late) > (86400000L * keepDays);
                if (longer) {
                    file.delete();
                    total++;
                }
            }
            
            if (keepNames != null && keepNames.size() > 0) {
                // Concatenates the base names of the keep entries' cache files into one string.
                // Membership is then a substring search: a file survives if its base name occurs
                // anywhere in that string.
                StringBuffer buffer = new StringBuffer();
                for (String keep : (List<String>)keepNames) {
                    buffer.append(ImageFileUtils.getFileNameWithoutExtension(storage.getSubCacheFile(keep)
                        .getAbsolutePath()));
                }
                
                String target = buffer.toString();
                // Walks the array listed before the first pass, so files already deleted there are
                // visited again.
                for (File file : fileArray) {
                    if (target.indexOf(ImageFileUtils.getFileNameWithoutExtension(file.getAbsolutePath())) == -1) {
                        file.delete();
                        total++;
                    }
                }
            }
        }
        // Without a listener the count is discarded.
        if (listener != null) {
            listener.onCleaned(total);
        }
    }
}
