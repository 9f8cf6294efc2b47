/*
 * Rebuilds a Visible from a Parcel by reading type as an int, then listId as a long, the same
 * order writeToParcel uses.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class VisibleCreator implements Parcelable.Creator<Visible> {

	@Override
	public Visible createFromParcel(Parcel source) {
		Visible visible = new Visible();
		visible.type = source.readInt();
		visible.listId = source.readLong();
		return visible;
	}

	@Override
	public Visible[] newArray(int size) {
		return new Visible[size];
	}

}
