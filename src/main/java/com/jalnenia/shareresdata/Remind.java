package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unread counters of a user, one int each.
 */
public class Remind implements Parcelable {
	public int status;
	public int follower;
	public int cmt;
	public int dm;
	public int mentionStatus;
	public int mentionCmt;
	public int group;
	public int privateGroup;
	public int notice;
	public int invite;
	public int badge;
	public int photo;
	public int msgbox;

	Remind(byte b) {
	}

	public int describeContents() {
		return 0;
	}

	/** RemindCreator reads in this order. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeInt(follower);
		dest.writeInt(cmt);
		dest.writeInt(dm);
		dest.writeInt(mentionStatus);
		dest.writeInt(mentionCmt);
		dest.writeInt(group);
		dest.writeInt(privateGroup);
		dest.writeInt(notice);
		dest.writeInt(invite);
		dest.writeInt(badge);
		dest.writeInt(photo);
		dest.writeInt(msgbox);
	}

	public static final Parcelable.Creator CREATOR = new RemindCreator();
}
