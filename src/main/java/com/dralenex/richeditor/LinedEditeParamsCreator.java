/*
 * Recreates a LinedEditeParams from a Parcel, reading each field in exactly the order
 * writeToParcel wrote it.
 */
package com.dralenex.richeditor;

import android.os.Parcel;
import android.os.Parcelable;

final class LinedEditeParamsCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		LinedEditeParams params = new LinedEditeParams();

		params.textColor = in.readInt();
		params.backgroundColor = in.readInt();
		params.lineColor = in.readInt();
		params.textSize = in.readFloat();
		params.lineSpacing = in.readFloat();
		params.leftPadding = in.readFloat();
		params.rightPadding = in.readFloat();
		params.topPadding = in.readFloat();
		params.bottomPadding = in.readFloat();
		// The stored code goes back through fromValue, so an unknown code yields none.
		params.lineType = LineType.fromValue(in.readInt());
		params.typeface = in.readString();
		return params;
	}

	@Override
	public final Object[] newArray(int size) {
		// Sized array for the Parcel machinery; its entries start as null.
		return new LinedEditeParams[size];
	}

}
