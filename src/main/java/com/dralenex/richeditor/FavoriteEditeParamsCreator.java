/*
 * Rebuilds a FavoriteEditeParams from a Parcel, reading params, time and name in writeToParcel's
 * order.
 */
package com.dralenex.richeditor;

import android.os.Parcel;
import android.os.Parcelable;

final class FavoriteEditeParamsCreator implements Parcelable.Creator{

	public final Object createFromParcel(Parcel in) {
		FavoriteEditeParams params = new FavoriteEditeParams();
		// LinedEditeParams' class loader lets the nested parcelable class be resolved.
		params.params = in.readParcelable(LinedEditeParams.class.getClassLoader());
		params.time = in.readLong();
		params.name = in.readString();
		return params;
	}

	@Override
	public final Object[] newArray(int size) {
		return new FavoriteEditeParams[size];
	}

}
