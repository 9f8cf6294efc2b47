/*
 * Main-thread events of one location request, delivered by GeoMessageHandler: start, failure, a
 * fresh AMapLocation, a cached Geo, and an integer countdown value.
 */
package app.imageload;

import com.amap.api.location.AMapLocation;
import com.jalnenia.shareresdata.Geo;

public abstract interface LocationLoadListener
{
  public abstract void onStart();

  public abstract void onFailure();

  public abstract void onLocation(AMapLocation paramAMapLocation);

  public abstract void onGeoCached(Geo paramGeo);

  public abstract void onErrorCode(int paramInt);
}
