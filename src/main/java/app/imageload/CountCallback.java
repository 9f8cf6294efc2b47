package app.imageload;

/**
 * Told how many cached files a CacheCleaner run deleted.
 */
public interface CountCallback {
    void onCleaned(int count);
}
