/*
 * Routes the location loader's main-thread messages to a LocationLoadListener by code: 16 start,
 * 17 failure, 18 a fresh AMapLocation, 19 a cached Geo, and 20 a countdown value carried in arg1.
 * Every code, known or not, returns true, so the Handler treats each message as consumed. When the
 * listener is null, each case does nothing.
 */
package app.imageload;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.shareresdata.Geo;

final class GeoMessageHandler  implements Handler.Callback
{
  private LocationLoadListener listener;
  final LocationLoader owner;

  private GeoMessageHandler(LocationLoader locationLoader, LocationLoadListener geoListener)
  {
    owner = locationLoader;
    listener = geoListener;
  }

  /**
   * The byte argument is ignored; this package-visible constructor only forwards to the private
   * one.
   */
  GeoMessageHandler(LocationLoader locationLoader, LocationLoadListener geoListener, byte marker)
  {
    this(locationLoader, geoListener);
  }

  public final boolean handleMessage(Message msg)
  {
    boolean ret = true;
    switch (msg.what)
    {
    case 16:
      if (null != listener) {
       listener.onStart();
      }
      ret = true;
      break;
    case 17:
      // The cast runs before the listener check, so msg.obj must be an IErroValue or null even
      // when no listener is set.
      IErroValue erroValue = (IErroValue)msg.obj;
      if (null != listener) {
       String errCode = erroValue.errCode;
       String errMsg = erroValue.errMsg;
       listener.onFailure();
      }
      ret = true;
      break;
    case 18:
      if (null != listener) {
       listener.onLocation((AMapLocation)msg.obj);
      }
      ret = true;
      break;
    case 19:
      if (null != listener) {
       listener.onGeoCached((Geo)msg.obj);
      }
      ret = true;
      break;
    case 20:
      if (null != listener) {
       listener.onErrorCode(msg.arg1);
      }

      ret = true;
    }
    return ret;
  }
}
