/*
 * Shows the bitmap for a StatusItem key. It checks the shared app BitmapCache first. On a miss it
 * shows a placeholder resource and queues an ImageLoadTask on the app's message dispatcher.
 * loadImage records the requested key in imageUrl, and onSuccess accepts a result only if its url
 * still matches. A view rebound to another item therefore ignores late results. setImageBitmap
 * fades bitmaps in through a TransitionDrawable unless a cache hit has turned animation off.
 * refresh redisplays whatever placeholder id was last passed to showImageResource.
 */
package com.dorviria.evrodor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.cache.BitmapCache;
import image.BitmapProcessor;
import app.imageload.ImageLoadTask;
import app.imageload.StatusItem;

public final class CachedImageView extends ImageView implements app.imageload.ImageLoadListener {
    /**
     * Starts true. A cache hit in loadImage sets it false, and nothing here sets it back, so later
     * bitmaps on this view appear without the fade.
     */
    private boolean animateChanges = true;
    private Bitmap bitmap;
    /**
     * Decoded once from the first resource id that is not -1. It is reused afterwards, even if
     * showImageResource is later called with a different id.
     */
    private Bitmap defaultBitmap;
    private ImageLoadListener imageListener;
    public BitmapCache imageCache;
    private String imageUrl;
    private BitmapProcessor loadCallback;
    private Resources resources;
    private int resourceId;
    private TransitionDrawable transition = null;

    public CachedImageView(Context context) {
        super(context);
        this.resources = context.getResources();
        this.imageCache = SpeedApp.instance.imageCache;
    }

    private void refresh() {
        showImageResource(this.resourceId);
    }

    public final void loadImage(StatusItem item) {
        // Work is skipped only when a bitmap is already shown for this same non-empty key. A new
        // key, an empty key or no bitmap yet all go through the lookup.
        if (this.bitmap == null || TextUtils.isEmpty(item.key) || !item.key.equals(this.imageUrl)) {
            // The placeholder is reset only on a key change, so the old image does not linger
            // under a new key.
            if (!item.key.equals(this.imageUrl)) {
                refresh();
            }
            this.imageUrl = item.key;
            this.bitmap = this.imageCache.get(this.imageUrl);
            if (this.bitmap != null) {
                if (this.imageListener != null) {
                    ImageLoadListener listener = this.imageListener;
                    String str = this.imageUrl;
                }
                // Cached bitmaps appear at once without the fade, and this also turns the fade off
                // for later loads on this view.
                this.animateChanges = false;
                setImageBitmap(this.bitmap);
                return;
            }
            // Not cached: show the placeholder and queue a load
            refresh();
            // The task carries this view as its listener, so the result comes back through
            // onSuccess. loadCallback is passed along as the processor for the loaded bitmap.
            ImageLoadTask it = new ImageLoadTask(item, this, this.loadCallback);
            WorkMsg m = new WorkMsg();
            m.what = 2625;
            m.obj = it;
            SpeedApp.instance.getMessageDispatcher().sendWork(m);
        }
    }

    public final void setLoadCallback(BitmapProcessor callback) {
        this.loadCallback = callback;
    }

    /**
     * An id of -1 clears the image instead of decoding a resource.
     */
    public final void showImageResource(int id) {
        this.resourceId = id;
        if (id == -1) {
            setImageBitmap(null);
            return;
        }
        if (this.defaultBitmap == null) {
            Resources resources = this.resources;
            this.defaultBitmap = BitmapFactory.decodeResource(resources, id);
        }
        setImageBitmap(this.defaultBitmap);
    }

    @Override
    public final void setImageBitmap(Bitmap bmp) {
        if (this.animateChanges) {
            // Fades from a color layer to the new bitmap over 200 ms. A new TransitionDrawable is
            // built on every call.
            this.transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(17170445), new BitmapDrawable(this.resources, bmp)});
            setImageDrawable(this.transition);
            this.transition.startTransition(200);
            return;
        }
        setImageDrawable(new BitmapDrawable(this.resources, bmp));
    }

    @Override
    public final void onStart(String url) {
        if (this.imageListener != null) {
            ImageLoadListener listener = this.imageListener;
        }
    }

    @Override
    public final void onProgress(String url, int progress) {
        if (this.imageListener != null) {
            ImageLoadListener listener = this.imageListener;
        }
    }

    @Override
    public final void onFailure() {
        if (this.imageListener != null) {
            ImageLoadListener listener = this.imageListener;
        }
    }

    @Override
    public final void onSuccess(String url, Bitmap bitmap) {
        if (this.imageListener != null) {
            ImageLoadListener listener = this.imageListener;
        }
        // Drops results for a url this view no longer shows. Only matching results are stored in
        // the shared cache and displayed.
        if (url.equals(this.imageUrl)) {
            this.imageCache.put(url, bitmap);
            this.bitmap = bitmap;
            setImageBitmap(this.bitmap);
        }
    }
}
