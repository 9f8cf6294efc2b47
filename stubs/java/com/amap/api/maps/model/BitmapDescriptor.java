/*
 * Stand-in for the map vendor's icon handle of this name (a map renderer that is not to be had):
 * it names the drawable resource of an icon.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
