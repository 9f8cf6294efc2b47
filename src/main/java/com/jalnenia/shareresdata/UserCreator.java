/*
 * Rebuilds a User from a Parcel field by field: ids and profile strings, int counters, flags
 * stored as ints and a nested Status, all in the order the writer used.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {

	@Override
	public User createFromParcel(Parcel source) {

		User user = new User();
		user.id = source.readLong();
		user.idstr = source.readString();
		user.screenName = source.readString();
		user.name = source.readString();
		// province and city are ints, while location is a string, so these two must be written
		// with writeInt.
		user.province = source.readInt();
		user.city = source.readInt();
		user.location = source.readString();
		user.description = source.readString();
		user.url = source.readString();
		user.profileImageUrl = source.readString();
		user.profileUrl = source.readString();
		user.domain = source.readString();
		user.weihao = source.readString();
		user.gender = source.readString();
		user.followersCount = source.readInt();
		user.friendsCount = source.readInt();
		user.statusesCount = source.readInt();
		user.favouritesCount = source.readInt();
		user.createdAt = source.readString();
		// Each flag reads true only when the stored int is exactly 1, so 0 or any other value
		// gives false.
		user.following = source.readInt() == 1;
		user.allowAllActMsg = source.readInt() == 1;
		user.geoEnabled = source.readInt() == 1;
		user.verified = source.readInt() == 1;
		user.verifiedType = source.readInt();
		user.remark = source.readString();
		// The user's Status is read as a nested parcelable. Since a Status carries a User as well,
		// the two types nest inside each other as deep as the writer wrote them.
		user.status = source.readParcelable(Status.class.getClassLoader());
		user.allowAllComment = source.readInt() == 1;
		user.avatarLarge = source.readString();
		user.avatarHd = source.readString();
		user.verifiedReason = source.readString();
		user.followMe = source.readInt() == 1;
		// onlineStatus is kept as a plain int rather than turned into a flag.
		user.onlineStatus = source.readInt();
		user.biFollowersCount = source.readInt();
		// lang is the last value, so any new field must be appended after it on both sides.
		user.lang = source.readString();

		return user;
	}

	@Override
	public User[] newArray(int size) {
		return new User[size];
	}

}
