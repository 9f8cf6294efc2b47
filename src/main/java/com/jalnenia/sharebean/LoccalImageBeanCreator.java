package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnenia.shareresdata.SingleImageBean;

final class LoccalImageBeanCreator implements Parcelable.Creator
{
	
	@Override
	public final Object createFromParcel(Parcel source)
	{
		LoccalImageBean bean = new LoccalImageBean();
		// The nested image comes first, then the file path and the file hash.
		bean.picInfo = source.readParcelable(SingleImageBean.class.getClassLoader());
		bean.imgFilePath = source.readString();
		bean.imgFileHash = source.readString();
		return bean;
	}

	
	@Override
	public final Object[] newArray(int size)
	{
		return new LoccalImageBean[size];
	}
	
}
