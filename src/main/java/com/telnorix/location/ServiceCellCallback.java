/*
 * Records cell scan results in the NetStateService, marks the cell scan complete and then posts
 * code 24 with arg1 88 to its work handler.
 */
package com.telnorix.location;

import android.os.Message;

import java.util.List;

final class ServiceCellCallback implements CellInfoCallback {
    final NetStateService owner;

    ServiceCellCallback(NetStateService owner) {
        this.owner = owner;
    }

    @Override
    public final void onCellsCollected(List result) {
        this.owner.cellScanState = ScanState.complete;
        // An empty result keeps the previous cellInfos list instead of clearing it.
        if (result.size() > 0) {
            this.owner.cellInfos = (List<CellIDInfo>) result;
        }
        Message.obtain(owner.workHandler, 24, 88, -1).sendToTarget();
    }

    @Override
    public final void onOperatorChanged(OperatorType status) {
        this.owner.operator = status;
    }
}
