package com.telnorix.location;

import com.amap.api.location.AMapLocation;

public interface LocatorCallback {

	/**
	 * Receives null when the countdown ends without any fix.
	 */
	void onLocationResult(AMapLocation locationInfo);

	void onCountdown(int countdown);
}
