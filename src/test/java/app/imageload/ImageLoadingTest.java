package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.http.LocalApi;
import app.util.StringHelper;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.SpeedApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Avatars and pictures for the list rows: the loader thread, the disk and memory caches, the cleaner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingTest {
    private SpeedApp app;

    @BeforeClass
    public static void server() throws Exception {
        LocalApi.ensureRunning();
    }

    @Before
    public void setUp() {
        app = (SpeedApp) RuntimeEnvironment.getApplication();
        BehindCheck.plainActivity();
        app.initialize();
    }

    private static String avatar(String uid) {
        return "http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/avatar/" + uid + ".png";
    }

    private static Bitmap shown(NetworkImageView view) {
        // the first image fades in over the placeholder; later ones are set as they are
        Drawable d = view.getDrawable();
        return ((BitmapDrawable) (d instanceof LayerDrawable ? ((LayerDrawable) d).getDrawable(1) : d)).getBitmap();
    }

    @Test
    public void anAvatarIsDownloadedOnceThenServedFromTheCaches() throws Exception {
        LoaderThread loader = app.getLooperThread();
        BehindCheck.await(() -> loader.handler != null);
        String url = avatar("1900000002");

        NetworkImageView row = new NetworkImageView(app);
        row.load(new StatusItem(url, 0, 0));
        // the list's idle scroll hands the visible rows to the loader
        loader.postProgress(0, 0);
        BehindCheck.await(() -> app.imageCache.get(url) != null);

        Bitmap avatar = app.imageCache.get(url);
        assertSame(avatar, shown(row));
        File onDisk = app.cacheDir.getCacheFile(url);
        assertTrue(onDisk.length() > 0);

        NetworkImageView again = new NetworkImageView(app);
        again.load(new StatusItem(url, 1, 0));
        assertSame(avatar, shown(again));
    }

    @Test
    public void theDiskCacheIsKeyedByTheUrlAndAHitNeedsNoDownload() throws Exception {
        String url = avatar("404");
        File file = app.cacheDir.getCacheFile(url);
        assertEquals(StringHelper.md5(url) + ".pngg", file.getName());
        assertEquals(file, app.cacheDir.getCacheFile(url));
        assertNotEquals(file, app.cacheDir.getCacheFile(avatar("405")));

        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the server has no such avatar: only the cached file can answer
        ImageLoadTask task = new ImageLoadTask(new StatusItem(url), null, null);
        task.run();
        assertEquals(7, task.bitmap.getWidth());
    }

    @Test
    public void theCleanerDeletesCachedFilesOlderThanAWeek() throws Exception {
        File dir = app.cacheDir.getCacheDir();
        dir.mkdirs();
        File old = new File(dir, "old.pngg");
        File recent = new File(dir, "recent.pngg");
        for (File f : new File[] { old, recent }) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }
        old.setLastModified(System.currentTimeMillis() - 8 * 86400000L);
        int[] cleaned = { -1 };
        CacheCleaner cleaner = new CacheCleaner(null);
        cleaner.setListener(count -> cleaned[0] = count);

        cleaner.run();

        assertEquals(1, cleaned[0]);
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
