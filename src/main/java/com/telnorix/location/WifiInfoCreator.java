/*
 * Rebuilds a WifiInfo from a Parcel by reading bssid, ssid and rssi in that order, which must
 * match the order in which they were written.
 */
package com.telnorix.location;

import android.os.Parcel;
import android.os.Parcelable;

final class WifiInfoCreator implements Parcelable.Creator<WifiInfo> {
    WifiInfoCreator() {
    }

    @Override
    public final WifiInfo createFromParcel(Parcel p) {
        WifiInfo result = new WifiInfo();
        result.bssid = p.readString();
        result.ssid = p.readString();
        result.rssi = p.readInt();
        return result;
    }

    @Override
    public final WifiInfo[] newArray(int size) {
        WifiInfo[] wifiInfos = new WifiInfo[size];
        return wifiInfos;
    }

}
