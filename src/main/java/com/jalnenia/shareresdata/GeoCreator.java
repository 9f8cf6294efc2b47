/*
 * Rebuilds a Geo from a Parcel as fifteen strings read one after another, longitude through
 * direction. Each field's slot is fixed by this order, so adding or moving a field means changing
 * the writer in the same way.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoCreator implements Parcelable.Creator<Geo> {

	@Override
	public Geo createFromParcel(Parcel source) {
		Geo geo = new Geo();
		// Coordinates are kept as strings, so they come back exactly as they were written.
		geo.longitude = source.readString();
		geo.latitude = source.readString();
		geo.cityCode = source.readString();
		geo.provinceCode = source.readString();
		geo.cityName = source.readString();
		geo.provinceName = source.readString();
		geo.address = source.readString();
		geo.pinyin = source.readString();
		geo.more = source.readString();
		geo.districtName = source.readString();
		geo.name = source.readString();
		geo.street = source.readString();
		geo.tel = source.readString();
		geo.distance = source.readString();
		geo.direction = source.readString();
		return geo;
	}

	@Override
	public Geo[] newArray(int size) {
		return new Geo[size];
	}

}
