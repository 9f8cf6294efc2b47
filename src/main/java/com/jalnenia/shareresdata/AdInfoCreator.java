/*
 * Rebuilds an AdInfo from a Parcel by reading its id, mark and type strings in that order; the
 * writer must write them in that same order.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class AdInfoCreator implements Parcelable.Creator<AdInfo> {

	@Override
	public AdInfo createFromParcel(Parcel source) {
		AdInfo adInfo = new AdInfo();
		adInfo.id = source.readString();
		adInfo.mark = source.readString();
		adInfo.type = source.readString();
		return adInfo;
	}

	@Override
	public AdInfo[] newArray(int size) {
		return new AdInfo[size];
	}
}
