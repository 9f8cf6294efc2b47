/*
 * Rebuilds a PostData from a Parcel: a nested parcelable, timestamps, flags and enums stored as
 * ints, error and extra strings, then a counted list of image paths.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.PostType;

final class PostDataCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		PostData data = new PostData();
		data.imageData = source.readParcelable(PostTextData.class.getClassLoader());
		data.createTime = source.readLong();
		// The timer flag travels as an int, and only 1 gives true; 0 or any other value gives
		// false.
		int i = source.readInt();
		data.isTimer = i==1;
		data.postId = source.readInt();
		data.postTime = source.readLong();
		data.postType = PostType.fromValue(source.readInt());
		// An unknown send-state code falls back to notsend.
		data.sendState = PostSendState.fromValue(source.readInt());
		data.failedErrCode = source.readString();
		data.failedErrMsg = source.readString();
		data.extraInfo = source.readString();
		int count = source.readInt();
		// A count of zero or below leaves imagePaths unassigned.
		if (count > 0) {
			data.imagePaths = new String[count];
			for (int j = 0; j < count; j++) {
				data.imagePaths[j] = source.readString();
			}
		}
		return data;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new PostData[size];
	}
}
