/*
 * Rebuilds a Remind from a Parcel as thirteen int counters read in a fixed order, status through
 * msgbox. The writer must emit them in exactly this order, since a swapped pair would quietly
 * exchange two counts without any error.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class RemindCreator implements Parcelable.Creator<Remind> {

	@Override
	public Remind createFromParcel(Parcel source) {

		Remind remind = new Remind((byte) 0);
		remind.status = source.readInt();
		remind.follower = source.readInt();
		remind.cmt = source.readInt();
		remind.dm = source.readInt();
		remind.mentionStatus = source.readInt();
		remind.mentionCmt = source.readInt();
		remind.group = source.readInt();
		remind.privateGroup = source.readInt();
		remind.notice = source.readInt();
		remind.invite = source.readInt();
		remind.badge = source.readInt();
		remind.photo = source.readInt();
		remind.msgbox = source.readInt();
		return remind;
	}

	@Override
	public Remind[] newArray(int size) {
		return new Remind[size];
	}

}
