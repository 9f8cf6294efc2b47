/*
 * Callbacks for one image load, delivered on the main thread by ImageLoadMessageHandler: start and
 * progress with the URL, success with the decoded bitmap, then failure.
 */
package app.imageload;

import android.graphics.Bitmap;

public abstract interface ImageLoadListener
{
  public abstract void onStart(String paramString);

  public abstract void onProgress(String paramString, int paramInt);

  public abstract void onSuccess(String paramString, Bitmap paramBitmap);

  public abstract void onFailure();
}
