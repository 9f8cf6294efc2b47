package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class EditPostDraftCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		EditPostDraft loEditPostDraft = new EditPostDraft();
		// The scalar fields must be read in the writer's order, before the image count.
		loEditPostDraft.createTime = source.readLong();
		loEditPostDraft.configText = source.readString();
		loEditPostDraft.imagePic = source.readString();
		loEditPostDraft.type	=	source.readInt();
		loEditPostDraft.listId	=	source.readLong();
		loEditPostDraft.listIdName = source.readString();
		loEditPostDraft.longitude = source.readString();
		loEditPostDraft.latitude = source.readString();
		loEditPostDraft.address = source.readString();
		loEditPostDraft.extraData = source.readString();
		// The count prefixes the image list. A count of 0 or less reads no strings and leaves
		// imageList as constructed, so a writer must still write 0 for no images.
		int cnt = source.readInt();
		if(cnt > 0)
		{
			loEditPostDraft.imageList = new String[cnt];
			for (int i = 0; i < cnt; i++)
			{
				loEditPostDraft.imageList[i] = source.readString();
			}
		}
		return loEditPostDraft;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new EditPostDraft[size];
	}
}
