package com.telnorix.location;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Forwards GSM signal-strength updates to the owning collector; call-state and cell-location
 * events do nothing here.
 */
final class SignalStrengthListener extends PhoneStateListener {
    final CellInfoCollector owner;

    SignalStrengthListener(CellInfoCollector owner) {
        this.owner = owner;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int i, String s) {
        super.onCallStateChanged(i, s);
        return;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCellLocationChanged(CellLocation location) {
    }

    @Override // android.telephony.PhoneStateListener
    public final void onSignalStrengthsChanged(SignalStrength sig) {
        // GSM ASU runs 0 to 31, so ASU 31 gives 31*2-113 = -51 dBm and ASU 0 gives -113 dBm.
        int asu = sig.getGsmSignalStrength();
        // ASU 99 means the GSM strength is unknown, so there is no reading to store or collect.
        if (asu == 99) {
            return;
        }
        // ASU to dBm
        owner.signalLength = (asu * 2) - 113;
        // Cells are collected again on every known strength change, after signalLength is updated, so
        // collectCells sees the new value.
        owner.collectCells();
    }
}
