/*
 * Notified on the main thread with the finished ImageLoadTask after its listener has been told of
 * success or failure.
 */
package app.imageload;

public abstract interface ImageTaskCallback
{
  public abstract void onLoaded(ImageLoadTask paramImageLoadTask);

  public abstract void onFailed(ImageLoadTask paramImageLoadTask);
}
