/*
 * Stand-in for the map vendor's camera state of this name (a map renderer that is not to be had).
 */
package com.amap.api.maps.model;

public final class CameraPosition {

	public float bearing;
}
