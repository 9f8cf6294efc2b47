/*
 * Carries an error code and message as strings and flattens them into a Parcel, so the pair can be
 * passed through a Bundle or Intent.
 */
package com.jalnenia.sharecore;

import android.os.Parcel;
import android.os.Parcelable;

public class IErroValue implements Parcelable {

	public String errCode;
	
	public String errMsg;
	
	public IErroValue() {
	}
	
	public IErroValue(String errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String toString() {
		return "IErroValue [errCode=" + errCode + ", errMsg=" + errMsg + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A reader must read the strings back in this order, errCode first and errMsg second, or
		// the two values swap.
		dest.writeString(errCode);
		dest.writeString(errMsg);
	}
	
	public static final Parcelable.Creator CREATOR = new ErroValueCreator();

}
