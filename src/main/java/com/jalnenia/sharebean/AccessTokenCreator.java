/*
 * Rebuilds an AccessToken from a Parcel by reading its fields in one fixed order: the nested
 * Constants, the token string, two longs, the uid, then the bind time. This order must match the
 * order in which the parcel was written.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccessTokenCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		AccessToken token = new AccessToken((byte) 0);

		token.constants = (Constants)source.readParcelable(Constants.class.getClassLoader());
		token.accessToken = source.readString();
		token.expiresIn = source.readLong();
		token.remindIn = source.readLong();
		token.uid = source.readString();
		token.bindTime= source.readLong();
		return token;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new AccessToken[size];
	}
}
