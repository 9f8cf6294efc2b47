/*
 * Rebuilds a GetTimeLineData from a Parcel: the nested AccessToken, then the since and max ids as
 * longs, then count, page, feature, filter type and flags as ints.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class GetTimeLineDataCreator  implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		GetTimeLineData data = new GetTimeLineData();
		// These reads define the wire format, so reordering them without changing the writer
		// shifts every later field.
		data.accessToken = (AccessToken)source.readParcelable(AccessToken.class.getClassLoader());
		data.sinceId = source.readLong();
		data.maxId = source.readLong();
		data.count = source.readInt();
		data.page = source.readInt();
		data.feature = source.readInt();
		data.filterType = source.readInt();
		data.flags = source.readInt();
		return data;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new GetTimeLineData[size];
	}

}
