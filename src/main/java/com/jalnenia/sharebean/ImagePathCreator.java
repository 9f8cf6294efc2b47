/*
 * Rebuilds an ImagePath from a Parcel by reading two strings: the path first, then the name.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImagePathCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		ImagePath path = new ImagePath();
		path.path = source.readString();
		path.name = source.readString();
		return path;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ImagePath[size];
	}

}
