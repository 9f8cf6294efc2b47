/*
 * Rebuilds a GetGeoData request from a Parcel: first the nested AccessToken, then the nested Geo.
 * Each is loaded with its own class's class loader so its type can be resolved.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnenia.shareresdata.Geo;

final class GetGeoDataCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		GetGeoData data = new GetGeoData();
		data.accessToken = (AccessToken)source.readParcelable(AccessToken.class.getClassLoader());
		data.geo = source.readParcelable(Geo.class.getClassLoader());
		return data;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new GetGeoData[size];
	}

}
