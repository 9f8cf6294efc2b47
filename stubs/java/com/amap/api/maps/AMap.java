/*
 * Stand-in for the map vendor's map controller of this name (a map renderer that is not to be
 * had). It keeps the markers, the my-location style and the location source it is given, and
 * activates that source when my-location is enabled, as the vendor's map does; it draws nothing.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private final CameraPosition cameraPosition = new CameraPosition();
	private MyLocationStyle myLocationStyle;
	private LocationSource locationSource;
	private Location myLocation;
	private float myLocationRotateAngle;
	private boolean myLocationEnabled;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled || locationSource == null) {
			myLocationEnabled = enabled;
			return;
		}
		myLocationEnabled = enabled;
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					myLocation = location;
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}
}
