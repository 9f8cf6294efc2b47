/*
 * Rebuilds an SPostImage by creating an empty instance and letting its readFromParcel consume the
 * base, text and image fields in order.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class SPostImageCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		SPostImage newPostData = new SPostImage();
		newPostData.readFromParcel(source);
		return newPostData;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new SPostText[size];
	}
}
