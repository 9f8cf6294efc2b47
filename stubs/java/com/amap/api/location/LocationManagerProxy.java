/*
 * Stand-in for the map vendor's location SDK entry point of this name (a device service that is
 * not to be had). It asks Android's own LocationManager for fixes ("lbs", the vendor's network
 * location, is the network provider) and hands each one on as an AMapLocation on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener forwarder = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			@Override
			public void onProviderDisabled(String name) {
				listener.onProviderDisabled(name);
			}

			@Override
			public void onProviderEnabled(String name) {
				listener.onProviderEnabled(name);
			}

			@Override
			public void onStatusChanged(String name, int status, Bundle extras) {
				listener.onStatusChanged(name, status, extras);
			}
		};
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		try {
			locationManager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
			listeners.put(listener, forwarder);
		} catch (IllegalArgumentException e) {
			// no such provider on this device: no fixes come, as with the vendor's SDK
		} catch (SecurityException e) {
			// location permission not granted: no fixes come
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forwarder = listeners.remove(listener);
		if (forwarder != null) {
			locationManager.removeUpdates(forwarder);
		}
	}

	public void destroy() {
		for (LocationListener forwarder : listeners.values()) {
			locationManager.removeUpdates(forwarder);
		}
		listeners.clear();
	}
}
