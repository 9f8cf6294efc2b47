/*
 * Rebuilds a SingleImageBean from a Parcel as four strings: the picId, then the thumbnailPic,
 * bmiddlePic and originalPic values, in the same order the writer used.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleImageBeanCreator implements Parcelable.Creator<SingleImageBean> {

	@Override
	public SingleImageBean createFromParcel(Parcel source) {
		SingleImageBean picinfo = new SingleImageBean();
		picinfo.picId = source.readString();
		picinfo.thumbnailPic = source.readString();
		picinfo.bmiddlePic = source.readString();
		picinfo.originalPic = source.readString();
		return picinfo;
	}

	@Override
	public SingleImageBean[] newArray(int size) {
		return new SingleImageBean[size];
	}
}
