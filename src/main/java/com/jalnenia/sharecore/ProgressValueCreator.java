/*
 * Rebuilds an IProgressValue from a Parcel, reading two floats (progress, max) and then six ints
 * (unitSize, unitCount, step, tick, total, count). The writer must use exactly this order and
 * these types, or the fields shift.
 */
package com.jalnenia.sharecore;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgressValueCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		IProgressValue progressValue = new IProgressValue();
		progressValue.progress = parcel.readFloat();
		progressValue.max = parcel.readFloat();
		progressValue.unitSize = parcel.readInt();
		progressValue.unitCount = parcel.readInt();
		progressValue.step = parcel.readInt();
		progressValue.tick = parcel.readInt();
		progressValue.total = parcel.readInt();
		progressValue.count = parcel.readInt();
		return progressValue;
	}

	@Override
	public Object[] newArray(int i) {
		return new IProgressValue[i];
	}
}
