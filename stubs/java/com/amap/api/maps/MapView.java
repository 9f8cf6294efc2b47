/*
 * Stand-in for the map vendor's map view of this name (a map renderer that is not to be had): a
 * plain View that owns one AMap and draws no map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class MapView extends View {

	private final AMap map = new AMap();

	public MapView(Context context) {
		super(context);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public AMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
