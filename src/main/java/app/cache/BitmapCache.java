/*
 * Caches bitmaps by string key in two tiers: a strongly held, access-ordered map whose pixel bytes
 * are counted against a quarter of the heap, and a map of soft references that the garbage
 * collector may clear. put adds to the strong tier and, once the limit is passed, moves the least
 * recently used entries into the soft tier. get looks in the strong tier first, then revives a
 * soft entry if its bitmap is still alive. clear empties both tiers.
 */
package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapCache {
    private final long maxSize = 10 * 1024 * 1024;
    private final long maxItemSize = 6 * 1024 * 1024;
    /**
     * A quarter of the heap ceiling; with a 256 MB maximum heap, the strong tier may hold 64 MB of
     * pixels.
     */
    private long memoryLimit = Runtime.getRuntime().maxMemory() / 4L;
    private long currentSize = 0;
    /**
     * Access order (the true flag) makes iteration start at the least recently used entry, which
     * the eviction loop in put relies on.
     */
    private final Map memoryCache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));
    private final HashMap softCache = new HashMap();

    private static long sizeOf(Bitmap bitmap) {
        // Bytes per row times rows, so a 100×100 ARGB_8888 bitmap gives 400 × 100 = 40,000; null
        // counts as zero.
        return (bitmap == null)?0:(long)(bitmap.getRowBytes() * bitmap.getHeight());
    }

    public Bitmap get(String key) {
        Bitmap bitmap = null;

        try {
            bitmap = (Bitmap)this.memoryCache.get(key);
            if (bitmap != null) {
                // Removing and re-adding moves the key to the most recent end of the order.
                this.memoryCache.remove(key);
                this.memoryCache.put(key, bitmap);
            } else {
                SoftReference softRef = (SoftReference)this.softCache.get(key);
                if (softRef == null) {
                    return null;
                }

                bitmap = (Bitmap)softRef.get();
                if (bitmap == null) {
                    // The referent was collected, so the empty reference is dropped and the lookup
                    // misses.
                    this.softCache.remove(key);
                    return null;
                }

                this.memoryCache.put(key, bitmap);
            }
        } catch (NullPointerException e) {
            bitmap = null;
        }

        return bitmap;
    }

    public void clear() {
        this.memoryCache.clear();
        this.softCache.clear();
    }

    public void put(String key, Bitmap bitmap) {
        try {
            // Replacing a key first subtracts the old bitmap's size so it is not counted twice.
            if (this.memoryCache.containsKey(key)) {
                Bitmap old = (Bitmap)this.memoryCache.get(key);
                this.currentSize -= sizeOf(old);
                this.memoryCache.remove(key);
            }

            long size1 = sizeOf(bitmap);
            // A bitmap over 6 MB is not stored; both tiers are emptied instead.
            if (size1 > maxItemSize) {
                clear();
                return;
            }

            this.memoryCache.put(key, bitmap);
            this.currentSize += size1;
            if (this.currentSize > memoryLimit) {
                Iterator iterator = this.memoryCache.entrySet().iterator();

                // Move the oldest entries to the soft cache until the limit is met
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    this.softCache.put(entry.getKey(), new SoftReference(entry.getValue()));
                    this.currentSize -= sizeOf((Bitmap)entry.getValue());
                    iterator.remove();
                    // Stops once back under the limit or when one entry is left; since put just
                    // made the new key most recent, that survivor is the new bitmap, even if it
                    // alone exceeds the limit.
                    if (this.currentSize <= memoryLimit || this.memoryCache.size() == 1) {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
