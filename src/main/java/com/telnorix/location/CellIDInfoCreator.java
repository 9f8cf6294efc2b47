package com.telnorix.location;

import android.os.Parcel;
import android.os.Parcelable;

final class CellIDInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        CellIDInfo cellIdInfo = new CellIDInfo();
        cellIdInfo.cellId = in.readInt();
        cellIdInfo.mobileCountryCode = in.readString();
        cellIdInfo.mobileNetworkCode = in.readString();
        cellIdInfo.locationAreaCode = in.readInt();
        cellIdInfo.radioType = NetworkType.fromCode(in.readString());
        cellIdInfo.signalLength = in.readInt();
        return cellIdInfo;
    }

    @Override
    public final CellIDInfo[] newArray(int size) {
        return new CellIDInfo[size];
    }
}
