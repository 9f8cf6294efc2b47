package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture file: its path and its name.
 */
public class ImagePath implements Parcelable {
	public String path;
	public String name;

	public int describeContents() {
		return 0;
	}

	/** ImagePathCreator reads in this order. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(name);
	}

	public static final Parcelable.Creator CREATOR = new ImagePathCreator();
}
