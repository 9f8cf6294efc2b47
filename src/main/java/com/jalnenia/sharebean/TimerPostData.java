package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post to be sent after a delay.
 */
public class TimerPostData implements Parcelable {
	public SPostData postData;
	public long delay;

	public int describeContents() {
		return 0;
	}

	/** TimerPostDataCreator reads in this order. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(postData, flags);
		dest.writeLong(delay);
	}

	public static final Parcelable.Creator CREATOR = new TimerPostDataCreator();
}
