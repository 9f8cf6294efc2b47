/*
 * Abstract base for posts carried in a Parcel: it holds the token, timestamp, type, post type,
 * send state, error code and message, and writes and reads them in one fixed order. Subclasses
 * call super first in both writeToParcel and readFromParcel and then append their own fields, so
 * the base fields always lead the stream.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.PostType;

public abstract class SPostData  implements Parcelable
{
	public SPostData(PostType postType)
	{
		super();
		this.m_postType = postType;
	}
	public AccessToken m_access_token = null;

	public long m_timestamp;

	public int m_type;
	public PostType m_postType;
	public PostSendState m_sendState;
	public int m_errorCode;
	public String m_message;

	public void readFromParcel(Parcel in)
	{
		m_access_token = in.readParcelable(AccessToken.class.getClassLoader());
		m_timestamp = in.readLong();
		m_type = in.readInt();
		m_postType = PostType.fromValue(in.readInt());
		// An unknown send-state code reads back as notsend.
		m_sendState = PostSendState.fromValue(in.readInt());
		m_errorCode = in.readInt();
		m_message = in.readString();
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(m_access_token, flags);
		dest.writeLong(m_timestamp);
		dest.writeInt(m_type);
		// Both enums are written as their int codes, so they must be set before writing.
		dest.writeInt(m_postType.getValue());
		dest.writeInt(m_sendState.getValue());
		dest.writeInt(m_errorCode);
		dest.writeString(m_message);
	}
}
