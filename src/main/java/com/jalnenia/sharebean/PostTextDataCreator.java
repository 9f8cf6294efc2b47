package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class PostTextDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		PostTextData data = new PostTextData();

		// This mirrors PostTextData.writeToParcel. The list id is read as a primitive long and
		// autoboxed into m_list_id.
		data.m_access_token = (AccessToken) source.readParcelable(AccessToken.class.getClassLoader());
		data.m_status = source.readString();
		data.m_visible = source.readInt();
		data.m_list_id = source.readLong();
		data.m_lat = source.readFloat();
		data.m_long = source.readFloat();
		data.m_annotations = source.readString();
		data.m_rip = source.readString();
		return data;
	}

	@Override
	public final Object[] newArray(int size) {
		return new PostTextData[size];
	}

}
