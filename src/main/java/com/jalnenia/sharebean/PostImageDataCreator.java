/*
 * Rebuilds a PostImageData from a Parcel: the nested PostTextData first, then the picture string.
 * The read order must match the write order.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostImageDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {

		PostImageData newTimerPostData = new PostImageData();
		newTimerPostData.textData = source.readParcelable(PostTextData.class.getClassLoader());
		newTimerPostData.picture = source.readString();
		return newTimerPostData;
	}

	@Override
	public final Object[] newArray(int size) {
		return new PostImageData[size];
	}
}
