/*
 * Rebuilds a Constants object from a Parcel: four strings in order (key, secret, redirect URI, app
 * name), then an int that OauthType.fromValue turns back into the auth type, since the enum
 * travels as its int code.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.OauthType;

final class ConstantsCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		Constants constants = new Constants();
		constants.appKey = source.readString();
		constants.appSecret = source.readString();
		constants.redirectUri = source.readString();
		constants.appName = source.readString();
		constants.authType= OauthType.fromValue(source.readInt());
		return constants;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new Constants[size];
	}
}
