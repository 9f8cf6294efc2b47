package com.telnorix.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of one cell. The field order in writeToParcel must match the read order in
 * CellIDInfoCreator.
 */
public class CellIDInfo implements Parcelable {

    public CellIDInfo () {
    };

    public int cellId;
    public String mobileCountryCode;
    public String mobileNetworkCode;
    public int locationAreaCode;
    public NetworkType radioType = NetworkType.UNKNOWN;
    public int signalLength;

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public String toString() {
        return "CellIDInfo [cellId=" + cellId + ", mobileCountryCode=" + mobileCountryCode + ", mobileNetworkCode=" + mobileNetworkCode + ", locationAreaCode="
                + locationAreaCode + ", radioType=" + radioType + ", signal_length=" + signalLength + "]";
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cellId);
        dest.writeString(mobileCountryCode);
        dest.writeString(mobileNetworkCode);
        dest.writeInt(locationAreaCode);
        // radioType is sent as its code string and rebuilt with NetworkType.fromCode on read.
        dest.writeString(radioType.getCode());
        dest.writeInt(signalLength);
    }
    
    public static final Parcelable.Creator CREATOR = new CellIDInfoCreator();
}
