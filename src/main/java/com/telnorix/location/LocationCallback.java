/*
 * Callback through which the location collector reports scan starts, fixes and provider
 * availability.
 */
package com.telnorix.location;

import android.location.Location;

public interface LocationCallback {
	void onScanRequested();

	void onLocationUpdated(Location loc);

	void onGpsStateChanged(boolean available);

	void onNetworkStateChanged(boolean available);
}
