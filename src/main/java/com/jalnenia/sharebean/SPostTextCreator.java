/*
 * Rebuilds an SPostText through its no-argument constructor (post_text type) and readFromParcel,
 * which reads the base fields and then the text fields.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class SPostTextCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		SPostText newPostData = new SPostText();
		newPostData.readFromParcel(source);
		return newPostData;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new SPostText[size];
	}
}
