/*
 * Describes one image load: its key, an optional BitmapProcessor, and a min/max range for
 * RetryRange; the one-argument constructor uses 0 for both.
 */
package app.imageload;

import image.BitmapProcessor;

public final class StatusItem extends RetryRange {
    public StatusItem(String key) {
        this(key, 0, 0);
    }

    public StatusItem(String key, int min, int max) {
        super(min, max);
        this.key = key;
    }

    public String key = null;

    public BitmapProcessor getCallback() {
        return callback;
    }

    public void setCallback(BitmapProcessor callback) {
        this.callback = callback;
    }

    private BitmapProcessor callback = null;
}
