package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's privacy settings, one int each.
 */
public class Privacy implements Parcelable {
	public int comment;
	public int geo;
	public int message;
	public int realname;
	public int badge;
	public int mobile;
	public int webim;

	Privacy(byte b) {
	}

	public int describeContents() {
		return 0;
	}

	/** PrivacyCreator reads in this order. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(comment);
		dest.writeInt(geo);
		dest.writeInt(message);
		dest.writeInt(realname);
		dest.writeInt(badge);
		dest.writeInt(mobile);
		dest.writeInt(webim);
	}

	public static final Parcelable.Creator CREATOR = new PrivacyCreator();
}
