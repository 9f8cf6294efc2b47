/*
 * Rebuilds a Comment from a Parcel by reading its plain fields first, then a nested User, Status
 * and reply Comment, in a fixed order that the writer must match.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator<Comment> {

	@Override
	public Comment createFromParcel(Parcel source) {

		Comment comment = new Comment((byte) 0);

		comment.createdAt = source.readString();
		comment.id = source.readLong();
		comment.idstr = source.readString();
		comment.text = source.readString();
		comment.user = source.readParcelable(User.class.getClassLoader());
		comment.source = source.readString();
		comment.mid = source.readString();
		comment.status = source.readParcelable(Status.class.getClassLoader());
		// The reply is read as another Comment, so replies nest only as deep as the writer put
		// them.
		comment.replyComment = source.readParcelable(Comment.class
				.getClassLoader());

		return comment;

	}

	@Override
	public Comment[] newArray(int size) {

		return new Comment[size];

	}
}
