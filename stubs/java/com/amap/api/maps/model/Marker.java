/*
 * Stand-in for the map vendor's marker of this name (a map renderer that is not to be had): it
 * holds its options and position.
 */
package com.amap.api.maps.model;

public final class Marker {

	private final MarkerOptions options;
	private LatLng position;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}
}
