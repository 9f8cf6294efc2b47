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
		// The nested image comes first, then path and caption.
		bean.image = source.readParcelable(SingleImageBean.class.getClassLoader());
		bean.path = source.readString();
		bean.caption = source.readString();
		return bean;
	}

	
	@Override
	public final Object[] newArray(int size)
	{
		return new LoccalImageBean[size];
	}
	
}
