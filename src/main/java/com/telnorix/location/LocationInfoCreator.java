/*
 * Rebuilds a LocationInfo from a Parcel by reading, in this fixed order, a count and that many
 * WifiInfo items, a count and that many CellIDInfo items, a count and that many Location items,
 * then the local and public IP strings. The writer must use the same order.
 */
package com.telnorix.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

final class LocationInfoCreator implements Parcelable.Creator<LocationInfo> {
    LocationInfoCreator() {
    }

    @Override
    public final LocationInfo createFromParcel(Parcel p) {
        LocationInfo result = new LocationInfo();
        int size = p.readInt();
        // A zero or negative count adds nothing, but the count itself is still consumed, so the
        // next read stays aligned.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                WifiInfo item = p.readParcelable(WifiInfo.class.getClassLoader());
                result.wifiInfoArray.add(item);
            }
        }
        int cellSize = p.readInt();
        if (cellSize > 0) {
            for (int i2 = 0; i2 < cellSize; i2++) {
                CellIDInfo item2 = p.readParcelable(CellIDInfo.class.getClassLoader());
                result.cellInfoArray.add(item2);
            }
        }
        int locationSize = p.readInt();
        if (locationSize > 0) {
            for (int i3 = 0; i3 < locationSize; i3++) {
                Location location = p.readParcelable(Location.class.getClassLoader());
                result.locationInfoArray.add(location);
            }
        }
        result.localIpAddress = p.readString();
        result.ipAddress = p.readString();
        return result;
    }

    @Override
    public final LocationInfo[] newArray(int size) {
        // Elements start as null, as Parcelable.Creator.newArray expects.
        LocationInfo[] locationInfos = new LocationInfo[size];
        return locationInfos;
    }

}
