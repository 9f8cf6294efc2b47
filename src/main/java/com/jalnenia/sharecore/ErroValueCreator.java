/*
 * Rebuilds an IErroValue from a Parcel by reading errCode and then errMsg, so the writer must put
 * the two strings in that order.
 */
package com.jalnenia.sharecore;

import android.os.Parcel;
import android.os.Parcelable;

final class ErroValueCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		IErroValue erroValue = new IErroValue();
		erroValue.errCode = parcel.readString();
		erroValue.errMsg = parcel.readString();
		return erroValue;
	}

	@Override
	public Object[] newArray(int i) {
		return new IErroValue[i];
	}
}
