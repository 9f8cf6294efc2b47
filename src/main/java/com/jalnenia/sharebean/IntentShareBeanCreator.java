/*
 * Rebuilds an IntentShareBean from a Parcel: the text, a single image path, then an int count
 * followed by that many image path strings.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

final class IntentShareBeanCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		IntentShareBean bean = new IntentShareBean();
		bean.text = source.readString();
		bean.imagePath = source.readString();
		// A count of zero or below reads nothing more and leaves imagePaths unassigned.
		int len = source.readInt();
		if (len > 0) {
			bean.imagePaths = new String[len];
			for (int i = 0; i < len; i++) {
				bean.imagePaths[i] = source.readString();
			}
		}
		return bean;
	}

	@Override
	public final Object[] newArray(int size) {
		return new IntentShareBean[size];
	}
}
