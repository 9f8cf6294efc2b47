package com.telnorix.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.telnorix.apputils.PeriodicTaskTimer;

public final class AmapLocator implements AMapLocationListener {

	public LocatorCallback callback;
	AMapLocation lastLocation;
	private PeriodicTaskTimer timer;
	private LocationManagerProxy locationManager = null;
	/**
	 * Ticks left before giving up. start() does not reset this, so a restarted locator continues
	 * from where the last run stopped.
	 */
	int countdown = 60;
	private Context context;
	private AmapLocator() {
		super();
	}

	public AmapLocator(Context context, LocatorCallback callback) {
		this();
		this.context = context;
		this.callback = callback;
	}

	public final void start() {
		timer = new PeriodicTaskTimer(new CountdownTick(this));
		timer.schedulePeriodically(1000, 1000);
		locationManager = LocationManagerProxy.getInstance(context);
		// Updates arrive at most every 1000 ms or every 10 m of movement.
		locationManager.requestLocationUpdates("lbs", 1000L, 10.0F, this);
	}

	public final void stop() {
		timer.cancelTimer();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle arg2) {
	}

	@Override
	public final void onLocationChanged(Location location) {
	}

	@Override
	public final void onLocationChanged(AMapLocation location) {
		if (location != null) {
			this.lastLocation = location;
			stop();
			if (callback != null) {
				callback.onLocationResult(location);
			}
		}
	}

}
