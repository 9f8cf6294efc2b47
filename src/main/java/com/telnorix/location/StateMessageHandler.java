/*
 * Handles the NetStateService work handler's messages: start and stop, scan requests, the wifi
 * on/off scan sequence, provider timeouts and the relay of fixes to the UI handler. Scan kinds 256
 * and 257 are recorded in pendingMessages when queued, and every code 24, whether it comes from a
 * result or a timeout, ends in sendLocationIfReady.
 */
package com.telnorix.location;

import android.os.Handler;
import android.os.Message;

import com.telnorix.apputils.NetworkUtils;

final class StateMessageHandler implements Handler.Callback {
    final NetStateService owner;

    StateMessageHandler(NetStateService owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 17:
                // Receivers are registered before the locators start; code 18 unregisters them
                // before shutdown.
                owner.registerReceivers();
                owner.initLocators();
                break;
            case 18:
                owner.unregisterReceivers();
                owner.shutdown();
                break;
            case 19:
                owner.startScan2();
                break;
            case 22:
                // obj must be a non-null Boolean, since it is unboxed here.
                boolean wifiEnabled = (boolean) message.obj;
                // Until scanFinished is set, a report stores the wifi state, calls
                // markScanFinished and queues scan 256; after that, reports only advance the
                // waitOpen and waitClose steps.
                if (!owner.scanFinished) {
                    owner.scanRequested = wifiEnabled;
                    NetStateService.markScanFinished(owner);
                    owner.pendingMessages.add(256);
                    Message.obtain(owner.workHandler, 19, 256).sendToTarget();
                } else if (owner.wifiScanState == ScanState.waitOpen) {
                    // Once wifi is on, a scan is started and the current results are reported,
                    // then wifi is switched off and the state waits for the off report.
                    if (wifiEnabled) {
                        owner.wifiHelper.getWifiManager().startScan();
                        owner.wifiHelper.scanAndReport();
                        owner.wifiScanState = ScanState.waitClose;
                        owner.wifiHelper.getWifiManager().setWifiEnabled(false);
                    }
                } else if (owner.wifiScanState == ScanState.waitClose) {
                    if (!wifiEnabled) {
                        owner.wifiScanState = ScanState.complete;
                        // This code 24 has arg1 0, so it skips both inner cases and only runs
                        // sendLocationIfReady.
                        Message.obtain(owner.workHandler, 24).sendToTarget();
                    }
                }
                break;
            case 23:
                // 257 is recorded once and posted only when no 256 is pending; otherwise it stays
                // recorded with no message sent.
                if (!owner.pendingMessages.contains(257)) {
                    owner.pendingMessages.add(257);
                    if (!owner.pendingMessages.contains(256)) {
                        Message.obtain(owner.workHandler, 19, 257).sendToTarget();
                        break;
                    }
                }
                break;
            case 24:
                switch (message.arg1) {
                    // 86 and 87 cancel their matching timeout, 33 or 34, and forward a non-null
                    // fix to the UI handler as code 37; a null obj comes from a timeout.
                    case 86:
                        owner.workHandler.removeMessages(33);
                        if (message.obj != null) {
                            Message.obtain(owner.uiHandler, 37, message.obj).sendToTarget();
                        }
                        break;
                    case 87:
                        owner.workHandler.removeMessages(34);
                        if (message.obj != null) {
                            Message.obtain(owner.uiHandler, 37, message.obj).sendToTarget();
                            break;
                        }
                        break;
                }
                owner.sendLocationIfReady();
                break;
            case 25:
                Object obj = message.obj;
                owner.networkState = NetworkUtils.getNetworkType(owner.getApplicationContext());
                Message.obtain(owner.uiHandler, 35, owner.networkState).sendToTarget();
                break;
            case 32:
                if (owner.wifiHelper != null) owner.wifiHelper.scanAndReport();
                break;
            case 33:
                owner.gpsScanState = ScanState.complete;
                owner.networkLocation = null;
                Message.obtain(owner.workHandler, 24, 86, -1, null).sendToTarget();
                break;
            case 34:
                owner.networkScanState = ScanState.complete;
                owner.gpsLocation = null;
                Message.obtain(owner.workHandler, 24, 87, -1, null).sendToTarget();
                break;
        }
        return true;
    }
}
