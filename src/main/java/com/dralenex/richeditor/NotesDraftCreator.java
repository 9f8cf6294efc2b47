/*
 * Rebuilds a NotesDraft from a Parcel: params, both timestamps, title and content, in
 * writeToParcel's order.
 */
package com.dralenex.richeditor;

import android.os.Parcel;
import android.os.Parcelable;

final class NotesDraftCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		// The time and title set by the empty constructor are overwritten by the parcel values
		// below.
		NotesDraft draft = new NotesDraft();

		draft.params = ((LinedEditeParams) source
				.readParcelable(LinedEditeParams.class.getClassLoader()));
		draft.createdTime = source.readLong();
		draft.modifiedTime = source.readLong();
		draft.title = source.readString();
		draft.content = source.readString();
		return draft;
	}

	@Override
	public final Object[] newArray(int size) {
		return new NotesDraft[size];
	}

}
