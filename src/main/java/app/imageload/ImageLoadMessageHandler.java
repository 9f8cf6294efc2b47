/*
 * Delivers an ImageLoadTask's main-looper messages to its ImageLoadListener and, for the final
 * outcome, to the task's ImageTaskCallback. Code 16 reports start, 19 progress as an Integer
 * percent, 18 success with the Bitmap, and 17 failure. Unknown codes are still reported as
 * handled.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageLoadMessageHandler  implements Handler.Callback
{
  private ImageLoadListener listener;
  final ImageLoadTask owner;
  private String url;

  private ImageLoadMessageHandler(ImageLoadTask imageLoaderTask, String url, ImageLoadListener loadListener)
  {
    owner = imageLoaderTask;
    this.url = url;
    listener = loadListener;
  }

  /**
   * The byte argument is ignored; it only selects this package-visible constructor.
   */
  ImageLoadMessageHandler(ImageLoadTask imageLoaderTask, String url, ImageLoadListener loadListener, byte marker)
  {
    this(imageLoaderTask, url, loadListener);
  }

  public final boolean handleMessage(Message msg)
  {
    boolean ret = true;
    switch (msg.what)
    {
    case 16:
      if (null != listener) {
        listener.onStart(url);
      }
      ret = true;
      break;
    case 17:
      // The retry count is raised before any callback runs, so an onFailed handler that calls
      // canRetry already sees the new count.
      owner.incrementRetry();
      if (null != listener) {
       listener.onFailure();
      }
      if (null != owner.callback) {
       owner.callback.onFailed(owner);
      }
      ret = true;
      break;
    case 18:
      if (null != listener) {
       listener.onSuccess(url, (Bitmap)msg.obj);
      }
      if (null != owner.callback) {
       owner.callback.onLoaded(owner);
      }
      ret = true;
      break;
    case 19:
      if (null != listener) {
       listener.onProgress(url, (Integer)msg.obj);
      }
      ret = true;
    }
    return ret;
  }
}
