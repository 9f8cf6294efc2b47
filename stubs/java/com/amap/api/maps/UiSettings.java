/*
 * Stand-in for the map vendor's map settings of this name (a map renderer that is not to be had):
 * it only holds the flag it is given.
 */
package com.amap.api.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
