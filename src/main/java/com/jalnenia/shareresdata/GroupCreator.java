/*
 * Rebuilds a Group from a Parcel: a long id, then strings and three int counters, then the owning
 * User as a nested parcelable, all in the writer's order.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator<Group> {

	@Override
	public Group createFromParcel(Parcel source) {

		Group group = new Group();
		group.id = source.readLong();
		group.idstr = source.readString();
		group.name = source.readString();
		group.mode = source.readString();
		// visible is read as a raw int rather than a boolean, so any value the writer stored
		// survives.
		group.visible = source.readInt();
		group.likeCount = source.readInt();
		group.memberCount = source.readInt();
		group.description = source.readString();
		group.tags = source.readString();
		group.profileImageUrl = source.readString();
		// user
		group.user = source.readParcelable(User.class.getClassLoader());

		return group;
	}

	@Override
	public Group[] newArray(int size) {
		return new Group[size];
	}

}
