/*
 * Takes location updates and ignores null fixes. For each fix, stores it and a Geo built from it
 * on EditPage. When the address differs, it updates the label, saves the Geo and posts message
 * 2918 with the fix to workerHandler.
 */
package com.dorviria.writepage;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.jalnenia.shareresdata.Geo;
import com.telnorix.location.LocationUpdateListener;

final class EditPageLocationListener implements LocationUpdateListener {

	final EditPage owner;

	EditPageLocationListener(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void onLocation(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			// The old address is read before geo is replaced; read afterwards, it would always
			// equal the new one.
			String address = null;
			if (owner.geo != null) {
				address = owner.geo.address;
			}
			owner.mapLocation = aMapLocation;
			owner.geo = new Geo(aMapLocation);
			// Only refresh when the resolved address has changed
			if (TextUtils.isEmpty(address)
					|| !address.equals(owner.geo.address)) {
				owner.showGeoLabel(owner.geo);
				owner.saveGeo(owner.geo);
				owner.workerHandler.obtainMessage(2918, aMapLocation).sendToTarget();
			}
		}
	}
}
