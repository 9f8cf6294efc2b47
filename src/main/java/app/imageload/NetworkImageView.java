/*
 * ImageView that shows an image for a StatusItem key. load checks the shared BitmapCache first; on
 * a miss it shows the placeholder and queues an ImageLoadTask on the app's looper thread with this
 * view as listener. onSuccess caches and shows the bitmap only if the view still holds the same
 * URL, so results for a key the view has moved off are not shown. Until a cache hit sets firstDraw
 * false, each bitmap fades in from a ColorDrawable over 200 ms.
 */
package app.imageload;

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

import com.dorviria.evrodor.SpeedApp;

import app.cache.BitmapCache;
import image.BitmapProcessor;

public final class NetworkImageView extends ImageView implements ImageLoadListener
{
  private String url;
  private int dataSize;
  private Bitmap currentBitmap;
  private BitmapProcessor processor;
  private ImageViewCallback callback;
  /**
   * Shared with the rest of the app through SpeedApp, so a bitmap loaded by one view is a cache
   * hit for any other view with the same key.
   */
  public BitmapCache imageCache;
  private boolean firstDraw = true;
  private TransitionDrawable transition = null;
  private Bitmap placeholderBitmap;
  private Resources res;
  private int resourceId;

  public NetworkImageView(Context context)
  {
    super(context);
    Resources r = context.getResources();
    this.res = r;
    BitmapCache bitmapCache = SpeedApp.instance.imageCache;
    this.imageCache = bitmapCache;
  }

  private void reloadPlaceholder() {
    setResource(this.resourceId);
  }

  public final void onFailure() {
    if (null != this.callback) this.callback.onError();
  }

  public final void setResource(int resourceId)
  {
    // The id is remembered so reloadPlaceholder can show it again whenever the view switches to a
    // new key.
    this.resourceId = resourceId;
    // -1 clears the image; any other id shows the placeholder bitmap.
    if (resourceId == -1) {
      setImageBitmap(null);
    } else {
      if (null == this.placeholderBitmap) {
    	  this.placeholderBitmap = BitmapFactory.decodeResource(this.res, resourceId);
      }
      setImageBitmap(this.placeholderBitmap);
    }
  }

  public final void onStart(String url) {
    if (null != this.callback) this.callback.onStart(url);
  }

  public final void onProgress(String url, int progress) {
    if (null != this.callback) this.callback.onProgress(url, progress);
  }

  public final void onSuccess(String paramString, Bitmap paramBitmap)
  {
    // onComplete is reported before the URL check, so it fires even when the result is then
    // dropped.
    if (null != this.callback) this.callback.onComplete();
    // A result for a URL this view no longer shows, for example after the view is reused for
    // another key, is neither cached nor displayed.
    if (paramString.equals(this.url)) {
      this.imageCache.put(paramString, paramBitmap);
      this.currentBitmap = paramBitmap;
      setImageBitmap(paramBitmap);
    }
  }

  public final void setProcessor(BitmapProcessor processor) {
    this.processor = processor;
  }

  public final void load(StatusItem task) {
    // An end of 0 pauses the looper thread and any other value resumes it, before any cache check.
    if (task.end == 0) {
      SpeedApp.instance.getLooperThread().setRunning(false);
    } else {
      SpeedApp.instance.getLooperThread().setRunning(true);
    }
    // Work is skipped only when a bitmap is already shown for this same non-empty key.
    if ((currentBitmap == null) || (TextUtils.isEmpty(task.key)) || (!task.key.equals(this.url))) {
      if (!task.key.equals(this.url)) {
        reloadPlaceholder();
      }
      this.url = task.key;
      this.dataSize = task.start;

      // A cache hit is shown at once without queuing a task, and it turns off the fade for later
      // bitmaps.
      this.currentBitmap = this.imageCache.get(this.url);
      if (this.currentBitmap != null) {
        if (null != this.callback) this.callback.onComplete();
        this.firstDraw = false;

        setImageBitmap(this.currentBitmap);
      } else {
        reloadPlaceholder();

        // The view is passed as the ImageLoadListener, so its onStart, onProgress, onSuccess and
        // onFailure receive this task's main-thread events.
        ImageLoadTask localImageLoadTask = new ImageLoadTask(task, this, this.processor);

        SpeedApp.instance.getLooperThread().postTask(localImageLoadTask, 16);
      }
    }
  }

  public final void setCallback(ImageViewCallback callback)
  {
    this.callback = callback;
  }

  public final void setImageBitmap(Bitmap bitmap)
  {
    if (this.firstDraw) {
      // A new TransitionDrawable is built on each call while firstDraw is true, so every bitmap
      // shown fades in.
      this.transition = new TransitionDrawable(new Drawable[] {
        new ColorDrawable(17170445), 
        new BitmapDrawable(this.res, bitmap) });
      setImageDrawable(this.transition);
      this.transition.startTransition(200);
    } else {
      setImageDrawable(new BitmapDrawable(this.res, bitmap));
    }
  }
}
