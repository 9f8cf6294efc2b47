/*
 * Applies LocationCollector events to NetStateService state and arms timeouts on its work handler.
 * Code 33 fires after 15 s and ends the gps scan, and code 34 fires after 10 s and ends the
 * network scan, if no fix arrives first. Each fix marks its scan complete and posts code 24 with
 * arg1 86 or 87 plus the Location.
 */
package com.telnorix.location;

import android.location.Location;
import android.os.Message;

final class ServiceLocationCallback implements LocationCallback {
    final NetStateService owner;

    ServiceLocationCallback(NetStateService owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanRequested() {
        // Stored fixes and pending timeouts are cleared first, so a timeout left from an earlier
        // scan cannot end this one.
        this.owner.networkLocation = null;
        this.owner.gpsLocation = null;
        this.owner.workHandler.removeMessages(33);
        this.owner.workHandler.removeMessages(34);
        // If isWifiOrCellReady is false, both scans end at once. With both flags set, both
        // timeouts are armed. cellReady alone arms only 33 and ends the network scan, and anything
        // else arms only 34 and ends the gps scan.
        if (!NetStateService.isWifiOrCellReady(this.owner)) {
            this.owner.gpsScanState = ScanState.complete;
            this.owner.networkScanState = ScanState.complete;
        } else if (this.owner.cellReady && this.owner.wifiReady) {
            Message message1 = Message.obtain(this.owner.workHandler, 33);
            Message message2 = Message.obtain(this.owner.workHandler, 34);
            this.owner.workHandler.sendMessageDelayed(message1, 15000);
            this.owner.workHandler.sendMessageDelayed(message2, 10000);
        } else if (this.owner.cellReady) {
            this.owner.networkScanState = ScanState.complete;
            Message message1 = Message.obtain(this.owner.workHandler, 33);
            this.owner.workHandler.sendMessageDelayed(message1, 15000);
        } else {
            this.owner.gpsScanState = ScanState.complete;
            Message message2 = Message.obtain(this.owner.workHandler, 34);
            this.owner.workHandler.sendMessageDelayed(message2, 10000);
        }
    }

    @Override
    public final void onLocationUpdated(Location location) {
        if (location != null) {
            String provider = location.getProvider();
            // Fixes from any other provider are dropped without a message.
            if ("gps".equals(provider)) {
                this.owner.gpsScanState = ScanState.complete;
                this.owner.networkLocation = location;
                Message.obtain(this.owner.workHandler, 24, 86, -1, location).sendToTarget();
            } else if ("network".equals(provider)) {
                this.owner.networkScanState = ScanState.complete;
                this.owner.gpsLocation = location;
                Message.obtain(this.owner.workHandler, 24, 87, -1, location).sendToTarget();
            }
        }
    }

    @Override
    public final void onGpsStateChanged(boolean available) {
        // Losing the provider cancels timeout 33 and ends the gps scan at once.
        if (!available) {
            this.owner.workHandler.removeMessages(33);
            this.owner.gpsScanState = ScanState.complete;
        }
        // If the provider comes back while isWifiOrCellReady is false, the scan is reset to ready
        // and timeout 33 is re-armed for 15 s, replacing any pending one.
        if (!NetStateService.isWifiOrCellReady(this.owner) && available) {
            this.owner.gpsScanState = ScanState.ready;
            this.owner.workHandler.removeMessages(33);
            Message message = Message.obtain(this.owner.workHandler, 33);
            this.owner.workHandler.sendMessageDelayed(message, 15000);
        }
        this.owner.cellReady = available;
    }

    @Override
    public final void onNetworkStateChanged(boolean available) {
        // Same pattern as onGpsStateChanged, using timeout 34, the network scan state and 10 s.
        if (!available) {
            this.owner.workHandler.removeMessages(34);
            this.owner.networkScanState = ScanState.complete;
        }
        if (!NetStateService.isWifiOrCellReady(this.owner) && available) {
            this.owner.networkScanState = ScanState.ready;
            this.owner.workHandler.removeMessages(34);
            Message message = Message.obtain(this.owner.workHandler, 34);
            this.owner.workHandler.sendMessageDelayed(message, 10000);
        }
        this.owner.wifiReady = available;
    }
}
