/*
 * Rebuilds an EditPostDraft from a Parcel, reading scalar and string fields in a fixed order and
 * then a length-prefixed list of image strings.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class EditPostDraftCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		EditPostDraft draft = new EditPostDraft();
		draft.createTime = source.readLong();
		draft.configText = source.readString();
		draft.imagePic = source.readString();
		draft.type	=	source.readInt();
		draft.listId	=	source.readLong();
		draft.listIdName = source.readString();
		draft.longitude = source.readString();
		draft.latitude = source.readString();
		draft.address = source.readString();
		draft.extraData = source.readString();
		// The count says how many strings follow, so a count of 2 reads exactly two more strings.
		// Zero or a negative count reads nothing and leaves imageList as the new draft had it.
		int cnt = source.readInt();
		if(cnt > 0)
		{
			draft.imageList = new String[cnt];
			for (int i = 0; i < cnt; i++)
			{
				draft.imageList[i] = source.readString();
			}
		}
		return draft;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new EditPostDraft[size];
	}
}
