/*
 * Stand-in for the map vendor's marker options of this name (a map renderer that is not to be
 * had): it holds what a marker is made with.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {

	float anchorU;
	float anchorV;
	ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
	int period = 20;

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
		this.icons = icons;
		return this;
	}

	public MarkerOptions period(int period) {
		this.period = period;
		return this;
	}
}
