/*
 * Rebuilds a RecentlyGeo from a Parcel: a long creation time, followed by a nested Geo read
 * through Geo's class loader so that the nested type resolves.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class RecentlyGeoCreator implements Parcelable.Creator<RecentlyGeo> {

	@Override
	public RecentlyGeo createFromParcel(Parcel source) {
		RecentlyGeo recentlyGeo = new RecentlyGeo();
		recentlyGeo.createdAt = source.readLong();
		recentlyGeo.geo = source.readParcelable(Geo.class.getClassLoader());
		return recentlyGeo;
	}

	@Override
	public RecentlyGeo[] newArray(int size) {
		return new RecentlyGeo[size];
	}

}
