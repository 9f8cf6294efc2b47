package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostTextDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		PostTextData data = new PostTextData();

		// This mirrors PostTextData.writeToParcel. The list id is read as a primitive long and
		// autoboxed into listId.
		data.accessToken = (AccessToken) source.readParcelable(AccessToken.class.getClassLoader());
		data.status = source.readString();
		data.visible = source.readInt();
		data.listId = source.readLong();
		data.latitude = source.readFloat();
		data.longitude = source.readFloat();
		data.annotations = source.readString();
		data.rip = source.readString();
		return data;
	}

	@Override
	public final Object[] newArray(int size) {
		return new PostTextData[size];
	}

}
