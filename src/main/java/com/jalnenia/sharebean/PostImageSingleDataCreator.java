/*
 * Rebuilds a PostImageSingleData from a Parcel by reading one nested parcelable into imageData,
 * resolved with the PostImageData class loader; nothing else is read.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostImageSingleDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {

		PostImageSingleData newTimerPostData = new PostImageSingleData();
		newTimerPostData.imageData = source.readParcelable(PostImageData.class.getClassLoader());
		return newTimerPostData;
	}

	@Override
	public final Object[] newArray(int size) {
		return new PostImageSingleData[size];
	}
}
