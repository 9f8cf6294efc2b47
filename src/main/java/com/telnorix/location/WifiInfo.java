package com.telnorix.location;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo implements Parcelable {

	public WifiInfo() {
	}

    
	public int rssi;
	public String ssid;
	public String bssid;

	public WifiInfo(ScanResult scanResult) {
		bssid = scanResult.BSSID;
		ssid = scanResult.SSID;
		rssi = scanResult.level;
	}
    /**
     * Fully qualified because this class shadows android.net.wifi.WifiInfo.
     */
    public WifiInfo(android.net.wifi.WifiInfo info) {
        bssid = info.getBSSID();
        ssid = info.getSSID();
        rssi = info.getRssi();
    }
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		if (getClass() != object.getClass()) {
			return false;
		}
		WifiInfo other = (WifiInfo) object;
		if (bssid == null) {
			if (other.bssid != null) {
				return false;
			}
		} else if (!bssid.equals(other.bssid)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash follows equals: BSSID hash plus 31, or 31 when BSSID is null.
		int result = 0;
		result = (bssid == null ? 0 : bssid.hashCode());

		result += 31;
		return result;
	}

	@Override
	public String toString() {
		return "WifiInfo [m_BSSID=" + bssid + ", m_SSID=" + ssid + ", m_dBm=" + rssi + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bssid);
		dest.writeString(ssid);
		dest.writeInt(rssi);
	}

	public static final Parcelable.Creator CREATOR = new WifiInfoCreator();

}
