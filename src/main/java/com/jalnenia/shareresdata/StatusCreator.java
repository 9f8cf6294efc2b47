/*
 * Rebuilds a Status from a Parcel in the writer's order. It reads the scalar fields, then nested
 * Geo, User, retweeted Status and Visible objects, then counters, a length-prefixed picture list
 * and a nested AdInfo.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class StatusCreator implements Parcelable.Creator<Status> {

	@Override
	public Status createFromParcel(Parcel source) {
		Status status = new Status();
		status.createdAt = source.readString();
		status.id = source.readLong();
		status.mid = source.readLong();
		status.idstr = source.readString();
		status.text = source.readString();
		status.source = source.readString();
		// Booleans travel as ints: only 1 reads as true, and any other value reads as false.
		status.favorited = source.readInt() == 1;
		status.truncated = source.readInt() == 1;
		status.inReplyToStatusId = source.readString();
		status.inReplyToUserId = source.readString();
		status.inReplyToScreenName = source.readString();
		// ThumbnailPic
		status.thumbnailPic = source.readString();
		status.bmiddlePic = source.readString();
		status.originalPic = source.readString();

		// geo
		status.geo = source.readParcelable(Geo.class.getClassLoader());

		// User
		status.user = source.readParcelable(User.class.getClassLoader());
		// retweeted status
		status.retweetedStatus = source.readParcelable(Status.class
				.getClassLoader());
		// reposts, comments, attitudes
		status.repostsCount = source.readInt();
		// The three counters follow the nested objects, so the writer must place them after the
		// retweeted status.
		status.commentsCount = source.readInt();
		status.attitudesCount = source.readInt();
		// mlevel
		status.mlevel = source.readInt();
		// visible
		status.visible = source.readParcelable(Visible.class.getClassLoader());
		// pic_urls
		int picCount = source.readInt();
		// The picture list is a count followed by that many strings. With a count of zero or less,
		// picUrls is left unassigned and no strings are read. Example: a count of 2 reads two
		// strings into a two-element array.
		if (picCount > 0) {
			status.picUrls = new String[picCount];

			for (int i = 0; i < picCount; i++) {
				status.picUrls[i] = source.readString();
			}
		}
		// This read comes after the picture strings, so a wrong count would shift it onto the
		// wrong data.
		status.ad = source.readParcelable(AdInfo.class.getClassLoader());
		return status;
	}

	@Override
	public Status[] newArray(int size) {
		return new Status[size];
	}

}
