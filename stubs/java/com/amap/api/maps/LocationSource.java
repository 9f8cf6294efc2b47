/*
 * Stand-in for the map vendor's interface of this name (a map renderer that is not to be had):
 * what a map calls to start and stop the location feed of its my-location layer.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
