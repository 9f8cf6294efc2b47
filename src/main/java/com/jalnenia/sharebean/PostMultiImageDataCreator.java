/*
 * Rebuilds a PostMultiImageData from a Parcel: a nested PostImageData, then an int count and that
 * many picture strings.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostMultiImageDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {

		PostMultiImageData newTimerPostData = new PostMultiImageData();
		newTimerPostData.imageData = source.readParcelable(PostImageData.class.getClassLoader());
		// A count of 3 reads exactly three strings; zero or a negative count reads none and leaves
		// pictures unassigned.
		int cnt = source.readInt();
		if(cnt > 0)
		{
			newTimerPostData.pictures = new String[cnt];
			for(int i = 0; i < cnt; i ++)
			{
				newTimerPostData.pictures[i] = source.readString();
			}
		}
		return newTimerPostData;
	}

	@Override
	public final Object[] newArray(int size) {
		return new PostMultiImageData[size];
	}
}
