/*
 * Stores wifi scan results in NetStateService, keeping the previous list when a scan finds
 * nothing, marks the wifi scan complete and posts code 24 with arg1 85.
 */
package com.telnorix.location;

import android.os.Message;

import java.util.List;

final class WifiListCallback implements WifiScanCallback {
    final NetStateService owner;

    WifiListCallback(NetStateService owner) {
        this.owner = owner;
    }

    @Override
    public final void onWifiScanned(List result) {
        this.owner.wifiScanState = ScanState.complete;
        if (result.size() > 0) {
            this.owner.wifiInfos = result;
        }
        Message.obtain(owner.workHandler, 24, 85, -1).sendToTarget();
    }
}
