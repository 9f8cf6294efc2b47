/*
 * Stand-in for the map vendor's coordinate pair of this name (a map renderer that is not to be had).
 */
package com.amap.api.maps.model;

public final class LatLng {

	final double latitude;
	final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
