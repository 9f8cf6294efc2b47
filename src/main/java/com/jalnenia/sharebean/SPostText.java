/*
 * A text post built on SPostData: the content, mode, creation time, coordinates and two extra
 * strings are appended after the base fields in the parcel. The no-argument constructor fixes the
 * type to post_text, and subclasses such as SPostImage pass their own type.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.PostType;

public class SPostText extends SPostData
{
	SPostText()
	{
		this(PostType.post_text);
	}

	public SPostText(PostType postType)
	{
		super(postType);
	}

	private String content;
	private int mode = 0;

	/**
	 * Boxed, but carried in the parcel as a primitive long.
	 */
	private Long createTime = 0L;

	private float latitude = 0.0f;
	private float longitude = 0.0f;
	private String annotations = null;
	private String rip = null;

	@Override
	public void readFromParcel(Parcel in)
	{
		// The base fields are read first because writeToParcel writes them first.
		super.readFromParcel(in);
		this.content = in.readString();
		this.mode = in.readInt();
		this.createTime = in.readLong();
		this.latitude = in.readFloat();
		this.longitude = in.readFloat();
		this.annotations = in.readString();
		this.rip = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.content);
		dest.writeInt(this.mode);
		dest.writeLong(this.createTime);
		dest.writeFloat(this.latitude);
		dest.writeFloat(this.longitude);
		dest.writeString(this.annotations);
		dest.writeString(this.rip);
	}

	public static final Parcelable.Creator CREATOR = new SPostTextCreator();
}
