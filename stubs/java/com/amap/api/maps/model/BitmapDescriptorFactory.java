/*
 * Stand-in for the map vendor's icon factory of this name (a map renderer that is not to be had).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
