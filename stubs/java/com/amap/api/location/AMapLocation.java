/*
 * Stand-in for the map vendor's location SDK class of this name (a device service that is not to be
 * had). A plain android.location.Location; the place names it reports come from the fix's extras
 * ("city", "province", "district", beside the vendor's "citycode" and "desc").
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		return extra("city");
	}

	public String getProvince() {
		return extra("province");
	}

	public String getDistrict() {
		return extra("district");
	}

	private String extra(String key) {
		Bundle extras = getExtras();
		return extras == null ? null : extras.getString(key);
	}
}
