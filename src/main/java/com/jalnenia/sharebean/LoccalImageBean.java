package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnenia.shareresdata.SingleImageBean;

/**
 * An uploaded picture remembered for a local file: the server's picture info, the file path and
 * the file's SHA-1, by which a later upload of the same file is skipped.
 */
public class LoccalImageBean implements Parcelable {
	public SingleImageBean picInfo;
	public String imgFilePath;
	public String imgFileHash;

	public LoccalImageBean() {
		this.picInfo = new SingleImageBean();
	}

	public LoccalImageBean(SingleImageBean picInfo, String imgFilePath) {
		this.picInfo = picInfo;
		this.imgFilePath = imgFilePath;
	}

	public int describeContents() {
		return 0;
	}

	/** LoccalImageBeanCreator reads in this order. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(picInfo, flags);
		dest.writeString(imgFilePath);
		dest.writeString(imgFileHash);
	}

	public static final Parcelable.Creator CREATOR = new LoccalImageBeanCreator();
}
