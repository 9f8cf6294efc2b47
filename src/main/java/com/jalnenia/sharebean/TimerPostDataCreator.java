/*
 * Rebuilds a TimerPostData from a Parcel: a nested post, then the delay as a long.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class TimerPostDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		TimerPostData newTimerPostData = new TimerPostData();
		// readParcelable uses the class name stored in the parcel to find the concrete subclass's
		// CREATOR, such as SPostText or SPostImage.
		newTimerPostData.postData = source.readParcelable(SPostData.class.getClassLoader());
		newTimerPostData.delay = source.readLong();
		return newTimerPostData;
	}

	@Override
	public final Object[] newArray(int size) {
		return new TimerPostData[size];
	}
}
