/*
 * Events NetworkImageView forwards to its owner: start and progress with the URL, completion, and
 * error.
 */
package app.imageload;

public abstract interface ImageViewCallback
{
  public abstract void onStart(String paramString);

  public abstract void onProgress(String paramString, int paramInt);

  public abstract void onComplete();

  public abstract void onError();
}
