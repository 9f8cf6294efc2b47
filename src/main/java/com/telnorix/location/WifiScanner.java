/*
 * Builds a list of WifiInfo entries, with the connected access point first and then the cached
 * scan results, and hands it to the callback field; with wifi disabled the list is empty.
 */
package com.telnorix.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WifiScanner {
    public WifiScanCallback callback;
    private WifiManager wifiManager;

    public WifiScanner(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
    }

    public final void scanAndReport() {
        List result;
        if (this.wifiManager.isWifiEnabled()) {
            result = new ArrayList();
            android.net.wifi.WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            WifiInfo connected = connectionInfo == null ? null : new WifiInfo(connectionInfo);
            // The connected network is listed only if it has a non-empty bssid.
            if (connected != null && !TextUtils.isEmpty(connected.bssid)) {
                result.add(connected);
            }
            Iterator it=wifiManager.getScanResults().iterator();
            while(it.hasNext()){
                WifiInfo item = new WifiInfo(((ScanResult)it.next()));
                // Scan results equal to the connected entry are skipped so that entry appears
                // once; this relies on WifiInfo.equals.
                if(!item.equals(connected)) {
                    result.add(item);
                }
            }
        } else {
            result = Collections.emptyList();
        }
        // With no callback set, the list is built and then dropped.
        if (this.callback != null) {
            this.callback.onWifiScanned(result);
        }
    }

    public final WifiManager getWifiManager(){
        return wifiManager;
    }

}
