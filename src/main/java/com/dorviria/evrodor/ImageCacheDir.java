/*
 * Maps image URLs to cache files in the image temp directory chosen by StoragePaths. Each file is
 * named by the MD5 of the URL plus a .pngg suffix.
 */
package com.dorviria.evrodor;

import android.content.Context;

import app.util.StringHelper;

import java.io.File;

public final class ImageCacheDir {
    private File cacheDir;

    public ImageCacheDir(Context context) {
        File cache = new File(StoragePaths.getImageTempDir(context));
        this.cacheDir = cache;
    }

    public final File getCacheDir() {
        return this.cacheDir;
    }

    public final File getCacheFile(String url) {
        return new File(this.cacheDir, StringHelper.md5(url) + ".pngg");
    }

    public final File getSubCacheFile(String url) {
        // The _sub prefix yields a second, distinct file name for the same URL, so both variants
        // can coexist.
        return new File(this.cacheDir, StringHelper.md5("_sub" + url) + ".pngg");
    }

    public final boolean ensureCacheDir() {
        // True when the directory already exists or was just created.
        return this.cacheDir.isDirectory() || this.cacheDir.mkdirs();
    }
}
