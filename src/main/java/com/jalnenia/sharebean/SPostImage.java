/*
 * An image post: the SPostText fields followed by one image path string, which is written and read
 * after everything SPostText handles. It is built with post_pic as its post type.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.PostType;

public class SPostImage extends SPostText
{
	SPostImage()
	{
		super(PostType.post_pic);
	}

	private String imagePath;//带路径

	@Override
	public final void readFromParcel(Parcel in)
	{
		// Super runs first so the path is read from where the text fields end.
		super.readFromParcel(in);
		this.imagePath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1)
	{
		super.writeToParcel(dest, arg1);
		dest.writeString(this.imagePath);
	}

	public static final Parcelable.Creator CREATOR = new SPostImageCreator();
}
