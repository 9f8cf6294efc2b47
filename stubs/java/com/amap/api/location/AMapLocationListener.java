/*
 * Stand-in for the map vendor's location SDK listener of this name (a device service that is not
 * to be had): an android LocationListener that also receives AMapLocation fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
