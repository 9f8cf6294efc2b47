package com.telnorix.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parcelable bundle of wifi, cell and location lists plus two IP strings. The constructors never
 * leave a list null.
 */
public class LocationInfo implements Parcelable {
    public List wifiInfoArray;
    public List cellInfoArray;
    public List locationInfoArray;
    public String localIpAddress;
    public String ipAddress;

    public LocationInfo() {
        this.wifiInfoArray = new ArrayList();
        this.cellInfoArray = new ArrayList();
        this.locationInfoArray = new ArrayList();
    }

    /**
     * Parameter order is wifi, location, cell, which differs from the field and parcel order. A
     * null argument becomes an empty list.
     */
    public LocationInfo(List wifiInfoArray, List locationInfoArray, List cellInfoArray) {
        this.wifiInfoArray = wifiInfoArray == null ? new ArrayList() : wifiInfoArray;
        this.cellInfoArray = cellInfoArray == null ? new ArrayList() : cellInfoArray;
        this.locationInfoArray = locationInfoArray == null ? new ArrayList() : locationInfoArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LocationInfo [\n\n\nwifiInfoArray=" + wifiInfoArray + "\n\n\n, cellInfoArray=" + cellInfoArray + ", \n\n\nlocationInfoArray=" + locationInfoArray
                + "\n\n\n, mLocalIpAddress=" + localIpAddress + "\n\n\n, mIpAddress=" + ipAddress + "]";
    }

    /**
     * Each list is written as a count followed by its elements, in the order wifi, cell, location,
     * then the two IP strings. Every element must be of the cast type or writing throws
     * ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ((this.wifiInfoArray.size() > 0)) {
            dest.writeInt(wifiInfoArray.size());
            WifiInfo wifiInfo;
            for (Iterator iterator = wifiInfoArray.iterator(); iterator.hasNext(); dest.writeParcelable(wifiInfo, flags)) {
                wifiInfo = (WifiInfo) iterator.next();
            }
        } else {
            dest.writeInt(0);
        }
        if ((this.cellInfoArray.size() > 0)) {
            dest.writeInt(cellInfoArray.size());
            CellIDInfo cellIdInfo;
            for (Iterator iterator = cellInfoArray.iterator(); iterator.hasNext(); dest.writeParcelable(cellIdInfo, flags)) {
                cellIdInfo = (CellIDInfo) iterator.next();
            }
        } else {
            dest.writeInt(0);
        }
        if ((this.locationInfoArray.size() > 0)) {
            dest.writeInt(locationInfoArray.size());
            Location location;
            for (Iterator iterator = locationInfoArray.iterator(); iterator.hasNext(); dest.writeParcelable(location, flags)) {
                location = (Location) iterator.next();
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.localIpAddress);
        dest.writeString(this.ipAddress);
    }

    public static final Parcelable.Creator CREATOR = new LocationInfoCreator();
}
